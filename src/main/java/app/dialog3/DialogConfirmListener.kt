package app.dialog3

import app.dialog3.ReportFilterFragment.StringResultCallback
import app.dialogs.ButtonDialog

class DialogConfirmListener(
    private val callback: StringResultCallback?
) : DialogBuilder.ButtonCallback {
    /**
     * Dismisses first, then reports a null result. A null callback just closes.
     */
    override fun onAction(dialog: ButtonDialog) {
        dialog.dismiss()
        callback?.onResult(null)
    }
}
