package app.dialog3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cyveria.invoice.App
import com.cyveria.invoice.ResManager
import com.cyveria.invoice.model.Attachment
import com.cyveria.invoice.model.Invoice
import app.invoice.dao.InvoiceRepositoryHolder
import invoice.futuredynamicapps.estimatemaker.billingapp.R
import event.EventLogger
import java.io.File
import java.net.URI

class DataManager {
    /**
     * Sending is posted with runOnUiThread, so run may be called off the main thread.
     */
    internal inner class ExportInvoiceTask(
        private val invoice: Invoice,
        private val activity: Activity,
        private val themePosition: Int
    ) : Runnable {
        override fun run() {
            // Only source 0 (invoice) counts exports and is saved; estimates go straight to PDF
            // creation.
            if (invoice.source == 0) {
                invoice.exportTimes = invoice.exportTimes + 1
                // createTime is set on the first export only; updateTime changes on every export.
                if (invoice.createTime == 0L) {
                    invoice.createTime = System.currentTimeMillis()
                }
                invoice.updateTime = System.currentTimeMillis()
                InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoice(invoice).blockingGet()
                EventLogger.post(309, null)
                EventLogger.post(204, null)
            }
            val filePath = createPdfFile(activity, invoice, themePosition)
            activity.runOnUiThread(SendEmailRunnable(filePath))
        }

        internal inner class SendEmailRunnable(private val filePath: File?) : Runnable {
            override fun run() {
                // Null from PDF creation means no email is started.
                if (filePath == null) return
                try {
                    val recipientEmail =
                        if (invoice.clientEmail == null) "" else invoice.clientEmail
                    val businessName = invoice.businessName ?: ""
                    // Source 0 is an invoice and 1 an estimate. Any other source gives an empty
                    // document type.
                    val docType: String = when (invoice.source) {
                        0 -> ResManager.getTargetLanguage(invoice, R.string.invoice, null)
                        1 -> ResManager.getTargetLanguage(invoice, R.string.estimate, null)
                        else -> ""
                    }
                    val fileUri = FileProvider.getUriForFile(
                        App.instance,
                        "invoice.futuredynamicapps.estimatemaker.billingapp.fileprovider",
                        File(filePath.path)
                    )
                    // If attachInfo is missing or not valid JSON, the error is ignored and
                    // extraFiles stays null, so only the PDF is sent.
                    var extraFiles: MutableList<Attachment>? = null
                    try {
                        val list = Gson().fromJson<List<Attachment>>(
                            invoice!!.attachInfo, object : TypeToken<List<Attachment>>() {}.type
                        )
                        extraFiles = list.toMutableList()
                    } catch (e: Exception) {
                        // ignore
                    }
                    // SEND_MULTIPLE needs EXTRA_STREAM as an ArrayList; the branch at 297 uses the
                    // same size test.
                    val intent = if (extraFiles?.size ?: 0 > 0) Intent(Intent.ACTION_SEND_MULTIPLE) else Intent(
                        Intent.ACTION_SEND
                    )

                    val fromBusiness = ResManager.getTargetLanguage(invoice, R.string.input_invoice_business_from, null)
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipientEmail))
                    val lang = invoice!!.language
                    // These languages join without spaces. For parts "A", "B", "C" the subject is
                    // "ABC" here and "A B C" otherwise.
                    if (TextUtils.equals(lang, "zh_cn") || TextUtils.equals(lang, "zh_tw") || TextUtils.equals(lang, "ja")) {
                        intent.putExtra(Intent.EXTRA_SUBJECT, docType + fromBusiness + businessName)
                    } else {
                        intent.putExtra(Intent.EXTRA_SUBJECT, "$docType $fromBusiness $businessName")
                    }
                    // Each empty div becomes a blank line once the HTML is converted to styled
                    // text.
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        Html.fromHtml(
                            "<div>" +
                                    "<div><br></div>" +
                                    "<div>" + ResManager.getTargetLanguage(invoice, R.string.email_start, null) + "&nbsp;</div>" +
                                    "<div><br></div>" +
                                    "<div>" + ResManager.getTargetLanguage(invoice, R.string.email_content1, null) + "&nbsp;</div>" +
                                    "<div><br></div>" +
                                    "<div>" + ResManager.getTargetLanguage(invoice, R.string.email_content2, docType) + "&nbsp;</div>" +
                                    "<div><br></div>" +
                                    "<div>" + ResManager.getTargetLanguage(invoice, R.string.email_end, docType) + "&nbsp;</div>" +
                                    "<div>" + businessName + "&nbsp;</div>" +
                                    "<div><br></div>" +
                                    "<div>---&nbsp;</div>" +
                                    "<div>" + ResManager.getTargetLanguage(invoice, R.string.email_ad, null) + "&nbsp;</div>" +
                                    "<div>https://play.google.com/store/apps/details?id=com.example.invoicemaker&nbsp;</div>" +
                                    "<div><br></div>" +
                                    "</div>"
                        )
                    )
                    if (extraFiles == null || extraFiles.size <= 0) {
                        intent.putExtra(Intent.EXTRA_STREAM, fileUri)
                        intent.type = "text/plain"
                    } else {
                        // The invoice PDF is always first in the list.
                        val uris = ArrayList<Uri?>()
                        uris.add(fileUri)
                        for (attachment in extraFiles) {
                            // File(URI) accepts only absolute file: URIs; an attachment that fails
                            // is skipped on its own, not the whole send.
                            try {
                                val filePath1 = Uri.parse(attachment.uri).toString()
                                uris.add(
                                    FileProvider.getUriForFile(
                                        App.instance,
                                        "invoice.futuredynamicapps.estimatemaker.billingapp.fileprovider",
                                        File(URI(filePath1))
                                    )
                                )
                            } catch (e: Exception) {
                            }
                        }
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                        intent.type = "text/plain"
                    }
                    // Grants the receiving app read access to the content URIs.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        // Gmail is tried first; if it is missing, the chooser shows every mail
                        // handler.
                        intent.setPackage("com.google.android.gm")
                        activity.startActivity(
                            intent
                        )
                    } catch (e: Exception) {
                        intent.setPackage(null)
                        activity.startActivity(
                            Intent.createChooser(
                                intent, App.instance.resources.getString(
                                    R.string.action_send_email
                                )
                            )
                        )
                    }
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }
}
