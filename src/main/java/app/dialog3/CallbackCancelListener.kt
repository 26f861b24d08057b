/*
 * Button callback that dismisses the dialog, then reports cancellation by passing null to the
 * optional text callback.
 */
package app.dialog3

import com.afollestad.materialdialogs.MaterialDialog

class CallbackCancelListener(
    private val callback: DialogHelper.TextCallback?
) : DialogBuilder.ButtonCallback {
    override fun onAction(materialDialog: MaterialDialog) {
        materialDialog.dismiss()
        callback?.onTextConfirmed(null)
    }
}
