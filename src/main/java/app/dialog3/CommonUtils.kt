/*
 * Stateless helpers in one object. They clamp floats, close streamed HTTP entities, convert zip
 * entry names between bytes and strings, and look up zip entries by name ignoring case. They also
 * query the device for country, screen width, network state and locale. getFileHeader adds
 * slash-variant retries on top of getFileHeaderExact, which validates the model and scans the
 * headers. isNetworkAvailable hands the application singleton to isNetworkConnected.
 */
package app.dialog3

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Point
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.WindowManager
import app.preference.PreferenceDelegate
import com.cyveria.invoice.App
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.model.FileHeader
import net.lingala.zip4j.model.ZipModel
import net.lingala.zip4j.util.InternalZipConstants
import net.lingala.zip4j.util.Zip4jUtil
import org.apache.http.HttpEntity
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale

object CommonUtils {
    /**
     * Throws when min > max; equal bounds give that bound back. Example: clamp(5f, 0f, 3f) is 3f
     * and clamp(-1f, 0f, 3f) is 0f. A NaN value fails both comparisons and comes back unchanged.
     */
    fun clamp(value: Float, min: Float, max: Float): Float {
        if (min > max) {
            throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
        }
        return when {
            value < min -> min
            value > max -> max
            else -> value
        }
    }

    @Throws(IOException::class)
    fun closeEntity(entity: HttpEntity?) {
        if (entity == null) return
        // Non-streaming entities are left alone; for streaming ones the content stream is closed,
        // and that close may throw IOException.
        if (entity.isStreaming) {
            entity.content?.close()
        }
    }

    fun decodeBytes(
        bytes: ByteArray,
        isUtf8: Boolean,
        defaultCharset: Charset?
    ): String {
        // Precedence: an explicit charset wins over isUtf8. Otherwise UTF-8 is used when flagged,
        // else Cp437, with the platform default as the last resort.
        if (defaultCharset != null) {
            return String(bytes, defaultCharset)
        }
        return if (isUtf8) {
            String(bytes, InternalZipConstants.CHARSET_UTF_8)
        } else {
            try {
                String(bytes, charset("Cp437"))
            } catch (uee: UnsupportedEncodingException) {
                // platform charset when Cp437 is not available
                String(bytes)
            }
        }
    }

    /**
     * Encodes the string with the default zip charset.
     */
    fun toBytes(value: String?): ByteArray {
        // A null value throws NullPointerException here.
        return value!!.toByteArray(InternalZipConstants.ZIP4J_DEFAULT_CHARSET)
    }

    @JvmStatic
    fun getCountryCode(application: App): String {
        val tm: TelephonyManager =
            application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // The network country is preferred, and the SIM country is used when that is null or
        // empty. An empty string is returned when both are missing, so the result is never null.
        var countryCode = tm.networkCountryIso
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = tm.simCountryIso
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = ""
        }
        return countryCode
    }

    @Throws(ZipException::class)
    fun getFileHeader(zipModel: ZipModel?, fileName: String): FileHeader? {
        // Tries the name as given, then with backslashes turned into forward slashes, then with
        // every slash turned into a backslash. Example: "dir\a.txt" tries "dir\a.txt", then
        // "dir/a.txt", then "dir\a.txt".
        var fileHeader = getFileHeaderExact(zipModel, fileName)
        if (fileHeader == null) {
            val slashFileName = fileName.replace("\\", "/")
            fileHeader = getFileHeaderExact(zipModel, slashFileName)
            if (fileHeader == null) {
                fileHeader = getFileHeaderExact(zipModel, slashFileName.replace("/", "\\"))
            }
        }

        return fileHeader
    }

    @Throws(ZipException::class)
    fun getFileHeaderExact(zipModel: ZipModel?, fileName: String): FileHeader? {
        // A null model, empty name, missing central directory or null header list throws
        // ZipException; an empty header list just returns null.
        if (zipModel == null) {
            throw ZipException("zip model is null, cannot determine file header with exact match for fileName: $fileName")
        }
        if (!Zip4jUtil.isStringNotNullAndNotEmpty(fileName)) {
            throw ZipException("file name is null, cannot determine file header with exact match for fileName: $fileName")
        }
        if (zipModel.centralDirectory == null) {
            throw ZipException("central directory is null, cannot determine file header with exact match for fileName: $fileName")
        }
        if (zipModel.centralDirectory.fileHeaders == null) {
            throw ZipException("file Headers are null, cannot determine file header with exact match for fileName: $fileName")
        }
        if (zipModel.centralDirectory.fileHeaders!!.isEmpty()) {
            return null
        }
        // The first header whose non-empty name equals fileName ignoring case is returned; later
        // duplicates are never reached.
        for (fileHeader in zipModel.centralDirectory.fileHeaders!!) {
            if ((Zip4jUtil.isStringNotNullAndNotEmpty(fileHeader.fileName)
                        && fileName.equals(fileHeader.fileName, ignoreCase = true))
            ) {
                return fileHeader
            }
        }
        return null
    }

    /**
     * 获取屏幕宽度
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager.defaultDisplay.getSize(size)
        return size.x
    }

    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        // Uses the application singleton, so callers need no Context.
        val application = App.instance
        return isNetworkConnected(application)
    }

    /**
     * Judge the Net
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val mConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val mNetworkInfo = mConnectivityManager?.activeNetworkInfo
        // A null manager and no active network both yield false.
        return (mNetworkInfo != null) && mNetworkInfo.isConnected
    }

    @JvmStatic
    fun isCjkLocale(): Boolean {
        val locale = Locale.getDefault()
        val language = locale.language
        // Only the language code is compared, so every region counts; zh-TW and zh-CN both return
        // true.
        return ("zh" == language || "ja" == language || "ko" == language || "th" == language)
    }

    /**
     * Binds a PreferenceDelegate to this SharedPreferences with the given key and default string.
     */
    fun SharedPreferences.createPreference(key: String, default: String) =
        PreferenceDelegate(this, key, default)

    operator fun Int.rangeTo(end: Int): IntRange {
        // Builds an end-exclusive range: 2..5 through this operator covers 2, 3 and 4. An end of
        // Int.MIN_VALUE returns EMPTY because end - 1 would overflow.
        return if (end == Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, end - 1)
    }
}
