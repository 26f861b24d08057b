package app.dialog3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.cyveria.invoice.App
import com.cyveria.invoice.model.ReportPdfData
import invoice.futuredynamicapps.estimatemaker.billingapp.R
import java.io.File

class EmailReportTask(
    private val pdfExporter: ReportPdfExporter,
    private val activity: Activity,
    private val report: ReportPdfData
) : Runnable {
    override fun run() {
        // Runs on the caller's thread; a null result means no intent is tried.
        val pdfFile = ReportPdfExporter.saveToFile(activity, report)
        activity.runOnUiThread {
            pdfFile?.let { file ->
                file.path?.let { path ->
                    try {
                        val emailIntent = Intent(Intent.ACTION_SEND)
                        emailIntent.type = "text/plain"
                        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        // If starting the intent with this raw path URI throws, the inner catch
                        // retries through the chooser. If that also throws, the outer catch
                        // rebuilds the intent with a content URI.
                        val uri = Uri.parse("file://$path")
                        emailIntent.putExtra(Intent.EXTRA_STREAM, uri)
                        try {
                            // Targets one package; if that app is missing, startActivity throws
                            // and the chooser below is used instead.
                            emailIntent.setPackage("com.google.android.gm")
                            activity.startActivity(emailIntent)
                        } catch (e1: Exception) {
                            // Clears the package so the chooser lists every app that accepts the
                            // intent.
                            emailIntent.setPackage(null)
                            val chooser = Intent.createChooser(
                                emailIntent,
                                App.instance.resources.getString(R.string.action_send_email)
                            )
                            activity.startActivity(chooser)
                        }
                    } catch (ignored: Exception) {
                        try {
                            val context = App.instance
                            val androidFile = File(path)
                            // The authority must match a provider the app declares, or this throws
                            // and the share is skipped.
                            val fileUri = FileProvider.getUriForFile(
                                context,
                                "invoice.futuredynamicapps.estimatemaker.billingapp.fileprovider",
                                androidFile
                            )
                            val emailIntent = Intent(android.content.Intent.ACTION_SEND)
                            emailIntent.type = "application/pdf"
                            // Lets the receiving app read the content URI.
                            emailIntent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, fileUri)
                            try {
                                emailIntent.setPackage("com.google.android.gm")
                                activity.startActivity(emailIntent)
                            } catch (ignore3: Exception) {
                                emailIntent.setPackage(null)
                                val chooser = android.content.Intent.createChooser(
                                    emailIntent,
                                    App.instance.resources.getString(
                                        R.string.action_send_email
                                    )
                                )
                                activity.startActivity(chooser)
                            }
                        } catch (ignore: Exception) {
                        }
                    }
                }
            }
        }
    }
}
