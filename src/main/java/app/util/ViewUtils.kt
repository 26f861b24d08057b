/*
 * Formats amount strings for display, reads number strings back, and switches input fields between
 * normal, error and character-count states. formatAmount cleans a raw number string and cuts it to
 * a fraction-digit count taken from the given CurrencyData or, failing that, from InvoiceManager's
 * current invoice, estimate or primary business. It then hands the string to
 * InvoiceManager.formatNumber and adds a sign, currency symbol or percent sign. formatCurrency
 * sends formatDecimal output through that same path, and parseDoubleSafe and isZeroValue read
 * comma or dot decimals back. The instance methods write hidden View state through reflection and
 * keep each lookup in shared companion fields, so a lookup that has been tried is not tried again.
 */
package app.util

import android.content.SharedPreferences
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.cyveria.invoice.App
import com.cyveria.invoice.InvoiceManager
import com.cyveria.invoice.model.CurrencyData
import invoice.futuredynamicapps.estimatemaker.billingapp.R
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import app.dialog3.LanguageManager
import app.preference.PreferenceDelegate
import androidx.core.content.ContextCompat

open class ViewUtils {
    companion object {
        @JvmStatic
        fun formatAmount(type: Int, currencyData: CurrencyData?, text: String?): String {
            // For types other than 1 and 2, the string is cut to at most 3 fraction digits.
            var digits = 3
            // base replaces blank input or a lone ".". It is "1" for type 0 and "0" for every
            // other type.
            var base = "1"
            when (type) {
                0 -> base = "1"
                1, 2 -> {
                    base = "0"
                    val invoice = InvoiceManager.getInstance().getInvoice()
                    val estimate = InvoiceManager.getInstance().estimate
                    // The source of the fraction digits, in priority order: the explicit
                    // currencyData, then the open invoice, then the estimate, then the primary
                    // business.
                    if (currencyData != null) {
                        digits = currencyData.fractionDigits
                    } else if (invoice != null) {
                        digits = invoice.businessFractionDigits
                    } else if (estimate != null) {
                        digits = estimate.businessFractionDigits
                    } else {
                        digits = InvoiceManager.getInstance().getPrimaryBusiness().fractionDigits
                    }
                }
                else -> base = "0"
            }
            var result = text
            if (TextUtils.isEmpty(result) || (result?.trim { it <= ' ' }?.length ?: 0) == 0) {
                result = base
            }
            // A leading dot gets a zero in front, so ".5" becomes "0.5", while "." on its own
            // becomes base.
            if (result?.indexOf(".") == 0) {
                if ((result?.length ?: 0) == 1) {
                    result = base
                } else {
                    result = "0" + result
                }
            }
            val dotindex: Int = if (result != null) result.indexOf(".") else -1
            if (dotindex != -1) {
                // This truncates rather than rounds. With digits 2, "12.3456" has dotindex 2 and 4
                // fraction characters, so substring(0, 5) gives "12.34".
                val length = (result?.length ?: 0) - dotindex - 1
                if (length > digits) {
                    result = result?.substring(0, dotindex + digits + 1)
                }
            }

            var currentSymbol: String? = ""
            var prefix = ""
            var surffix = ""

            when (type) {
                1 -> {
                    prefix = ""
                }
                2 -> {
                    prefix = "-"
                }
                3, 4 -> {
                    surffix = "%"
                }
                else -> {
                }
            }
            val primaryBusiness = InvoiceManager.getInstance().getPrimaryBusiness()
            // Only the currency types get a symbol. Other types keep currentSymbol as "", so they
            // print just the number and any suffix. The same priority chain is run again here so
            // that the symbol and the digits come from the same source.
            if (type == 1 || type == 2) {
                val invoice = InvoiceManager.getInstance().getInvoice()
                val estimate = InvoiceManager.getInstance().getEstimate()
                if (currencyData != null) {
                    digits = currencyData.fractionDigits
                    currentSymbol = currencyData.currenySymbol
                } else if (invoice != null) {
                    digits = invoice.businessFractionDigits
                    currentSymbol = invoice.businessCurrencySymbol
                } else if (estimate != null) {
                    digits = estimate.businessFractionDigits
                    currentSymbol = estimate.businessCurrencySymbol
                } else {
                    digits = primaryBusiness.fractionDigits
                    currentSymbol = primaryBusiness.currencySymbol
                }
            }
            // The number-format locale always comes from the primary business, even when the
            // digits and symbol come from an invoice or estimate.
            val numFormat = primaryBusiness.numFormat
            var locale = InvoiceManager.mapFormatIndex(numFormat)
            val config = App.instance.preferences
            val lang = LanguageManager.getCurrentLocale().language
            // In these languages the euro sign follows the amount
            if (!("de".equals(lang) || "fr".equals(lang) || "it".equals(lang) || "es".equals(lang)) || !"\u20AC".equals(currentSymbol)) {
                return prefix + currentSymbol + InvoiceManager.formatNumber(result ?: "", type, locale, digits) + surffix
            } else {
                return prefix + InvoiceManager.formatNumber(result ?: "", type, locale, digits) + surffix + currentSymbol
            }
        }

        @JvmStatic
        fun isZeroValue(text: String?): Boolean {
            if (TextUtils.isEmpty(text)) {
                return true
            }
            try {
                val value = parseDoubleSafe(text).toDouble()
                if (value == 0.0) {
                    return true
                }
            } catch (e: Exception) {
                return true
            }

            return false
        }

        @JvmStatic
        fun clearError(editText: android.widget.EditText?, errorView: android.view.View, errorTextView: android.widget.TextView?) {
            // If the error view is already hidden, the method returns early and leaves the field
            // as it is.
            if (errorView.visibility == android.view.View.GONE) {
                return
            }
            // This undoes what showError sets: the normal background, the hidden error view and
            // the emptied message.
            editText?.setBackgroundResource(R.drawable.shape_edittext_bg)
            errorView.visibility = android.view.View.GONE
            errorTextView?.text = ""
        }

        @JvmStatic
        fun android.widget.EditText?.getTextOrNull(): String? {
            // Returns null only when the EditText itself is null. Otherwise it returns the current
            // text, possibly "".
            return this?.text?.toString()
        }

        @JvmStatic
        fun android.content.SharedPreferences.newPrefsDelegate(key: String): PreferenceDelegate<String> {
            // A key that is missing from the preferences reads as "".
            return PreferenceDelegate(this, key, "")
        }

        @JvmStatic
        fun formatDecimal(value: Double?): String {
            if (value == null) return ""
            // The value is rounded half-up to 4 places. The pattern prints no grouping, at least
            // one fraction digit and at most four, always with a '.' separator whatever the
            // locale. So 3.0 gives "3.0" and 1.23456 gives "1.2346".
            val bigDecimal = BigDecimal(value).setScale(4, RoundingMode.HALF_UP)
            val dfs = DecimalFormatSymbols()
            dfs.setDecimalSeparator('.')
            dfs.setZeroDigit('0')
            val format = DecimalFormat("####################0.0###", dfs)
            return format.format(bigDecimal)
        }

        @JvmStatic
        fun formatCurrency(currenyCode: String?, value: Double?): String {
            if (value == null) return ""
            val amount = formatDecimal(value)
            var currencyData: CurrencyData? = null
            for (i in 0..InvoiceManager.getInstance().currencyList.size - 1) {
                val data = InvoiceManager.getInstance().currencyList.get(i)
                if (data.currenyCode.equals(currenyCode)) {
                    currencyData = data
                    break
                }
            }
            if (currencyData == null) {
                currencyData = CurrencyData()
                currencyData.currenyCode = currenyCode
                currencyData.currenySymbol = currenyCode
                currencyData.fractionDigits = 2
            }
            return formatAmount(1, currencyData, amount)
        }

        @JvmStatic
        fun parseDoubleSafe(text: String?): Double {
            var text = text
            if (text.isNullOrEmpty()) {
                return (0.0)
            }
            if (text.contains(",")) {
                text = text.replace(",", ".")
            }
            try {
                return java.lang.Double.parseDouble(text)
            } catch (e: Exception) {
                val exception = IllegalStateException(text)
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

            return (0.0)
        }

        @JvmStatic
        fun updateCharCount(editText: EditText?, countTextView: android.widget.TextView?) {
            if (countTextView == null) return
            if (editText?.text == null) {
                countTextView.text = "0/500"
                countTextView.setTextColor(ContextCompat.getColor(App.instance, R.color.theme_text_third_black))
                return
            }
            val editable = editText?.text ?: return
            val length = editable.length
            val selectionStart = editText?.selectionStart ?: 0
            val selectionEnd = editText?.selectionEnd ?: 0
            if (length > 500) {
                // The length is read before cutting. For example, 520 characters with the cursor
                // at 515 are cut to 500, the cursor is clamped to 500 because the old positions
                // would be past the new end, and the label shows "500/500" in red.
                editable.delete(500, editable.length)
                editText?.text = editable
                val start = if (selectionStart > 500) 500 else selectionStart
                val end = if (selectionEnd > 500) 500 else selectionEnd
                editText?.setSelection(start, end)
            }
            if (length >= 500) {
                countTextView.text = "500/500"
                countTextView.setTextColor(ContextCompat.getColor(App.instance, R.color.global_red_color))
            } else {
                countTextView.text = length.toString() + "/500"
                countTextView.setTextColor(ContextCompat.getColor(App.instance, R.color.theme_text_third_black))
            }
        }

        @JvmStatic
        fun showError(editText: android.widget.EditText?, errorView: android.view.View?, errorTextView: android.widget.TextView?, errorResId: Int) {
            // The message is resolved from the app resources, not from the view's context. Unlike
            // clearError, this method accepts a null error view.
            val message: String = App.instance.resources.getString(errorResId)
            editText?.setBackgroundResource(R.drawable.shape_edittext_error_bg)
            errorView?.visibility = android.view.View.VISIBLE
            errorTextView?.text = message
        }

        @JvmField
        var setFrameMethod: Method? = null
        @JvmField
        var setFrameLookedUp: Boolean = false

        @JvmField
        var viewFlagsField: java.lang.reflect.Field? = null
        @JvmField
        var viewFlagsLookedUp: Boolean = false
    }

    // View.setFrame is hidden, so it is looked up once by reflection
    open fun setViewFrame(view: android.view.View?, left: Int, top: Int, right: Int, bottom: Int) {
        // If the method is absent or access is denied, the call does nothing. An exception thrown
        // inside setFrame is rethrown as a RuntimeException that wraps its cause.
        if (!setFrameLookedUp) {
            try {
                setFrameMethod = android.view.View::class.java.getDeclaredMethod("setFrame", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType).apply {
                    isAccessible = true
                }
            } catch (e: NoSuchMethodException) {
            }

            setFrameLookedUp = true
        }
        if (setFrameMethod != null) {
            try {
                setFrameMethod?.invoke(view, left, top, right, bottom)
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    // View.mViewFlags is hidden, so it is looked up once by reflection
    open fun setViewFlags(flags: Int, view: android.view.View?) {
        if (!viewFlagsLookedUp) {
            try {
                viewFlagsField = android.view.View::class.java.getDeclaredField("mViewFlags").apply {
                    isAccessible = true
                }
            } catch (e: NoSuchFieldException) {
            }

            viewFlagsLookedUp = true
        }
        if (viewFlagsField != null) {
            try {
                // For example, current flags 0x18 with flags 0x4 give (0x18 and 0x3...F3) = 0x10,
                // then 0x10 or 0x4 = 0x14. Bits of flags outside 0xC are ORed in as well.
                var view_flags: Int = viewFlagsField?.getInt(view) ?: 0
                // 0xC holds the visibility bits, which are replaced by the given flags
                val mask: Int = 0xC.inv()
                view_flags = view_flags and mask
                viewFlagsField?.setInt(view, view_flags or flags)
            } catch (e: IllegalAccessException) {
            }
        }
    }
}
