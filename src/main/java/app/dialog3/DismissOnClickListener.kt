package app.dialog3

import android.view.View
import app.dialog3.ReportFilterFragment.StringResultCallback
import com.cyveria.invoice.activity.ReportActivity
import com.cyveria.invoice.view.CustomDialog

class DismissOnClickListener(
    reportCallback: ReportActivity.FilterResultCallback,
    private val dialog: CustomDialog
) : View.OnClickListener {
    /**
     * Stored as the narrower StringResultCallback type; any FilterResultCallback is accepted.
     */
    private val callback: StringResultCallback? = reportCallback
    /**
     * Reports an empty string, not null, then closes the dialog.
     */
    override fun onClick(v: View?) {
        callback?.onResult("")
        dialog.dismiss()
    }
}
