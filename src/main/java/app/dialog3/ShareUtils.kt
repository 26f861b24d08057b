/*
 * Starts share and feedback-email intents. shareFile offers a PDF through the system chooser,
 * first with a raw file URI and, if that throws, with a FileProvider content URI; if both fail it
 * shows a toast. sendEmail fills a feedback mail with device details and tries a fixed mail-app
 * package before falling back to a chooser.
 */
package app.dialog3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.content.FileProvider
import com.cyveria.invoice.App
import invoice.futuredynamicapps.estimatemaker.billingapp.R
import java.io.File

object ShareUtils {
    fun shareFile(context: Activity, filePath: String?) {
        if (filePath == null) {
            return
        }
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "application/pdf"
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://$filePath"))
            context.startActivity(
                Intent.createChooser(
                    shareIntent, context.getString(
                        R.string.global_share
                    )
                )
            )
        } catch (e2: Exception) {
            // Fall back to a FileProvider content URI
            try {
                // The fallback needs the path to be covered by the app's FileProvider under this
                // authority. If that or the chooser fails, only a toast is shown.
                val contentUri = FileProvider.getUriForFile(
                    App.instance,
                    "invoice.futuredynamicapps.estimatemaker.billingapp.fileprovider",
                    File(filePath)
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "application/pdf"
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                context.startActivity(
                    Intent.createChooser(
                        shareIntent, context.getString(
                            R.string.global_share
                        )
                    )
                )
            } catch (e1: Exception) {
                Toast.makeText(context, R.string.msg_intent_failed, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The body is the contact email, two blank lines, then uuid, brand, model, SDK level, locale
     * and country code joined with underscores, e.g. "u1_Brand_Model_33_en_US_US". trimIndent
     * strips the shared indentation. A null contactEmail becomes an empty first line.
     */
    fun sendEmail(context: Context, contactEmail: String?, uuid: String?) {
        val emailAddress = contactEmail ?: ""
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@mail.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, "InvoiceGeneratorPro [1.3]")
        val manufacturer = Build.BRAND
        val model = Build.MODEL
        val sdkVersion = Build.VERSION.SDK_INT
        val content = """
                $emailAddress
                
                
                ${uuid}_${manufacturer}_${model}_${sdkVersion}_${App.instance.resources.configuration.locale}_${
            CommonUtils.getCountryCode(
                App.instance
            )
        }
                """.trimIndent()
        intent.putExtra(Intent.EXTRA_TEXT, content)
        intent.type = "text/plain"
        // Targets a fixed mail-app package first. When startActivity throws, the package is
        // cleared and the system chooser opens instead.
        try {
            intent.setPackage("com.google.android.gm")
            context.startActivity(intent)
        } catch (e: Exception) {
            intent.setPackage(null)
            context.startActivity(
                Intent.createChooser(
                    intent, App.instance.resources.getString(
                        R.string.action_send_email
                    )
                )
            )
        }
    }
}
