/*
 * Button callback that dismisses the dialog first, then tells the optional confirm callback.
 */
package app.dialog3

import com.afollestad.materialdialogs.MaterialDialog

class ActionDismissListener(
    private val callback: DialogHelper.ConfirmCallback?
) : DialogBuilder.ButtonCallback {
    override fun onAction(materialDialog: MaterialDialog) {
        materialDialog.dismiss()
        callback?.onConfirmed()
    }
}
