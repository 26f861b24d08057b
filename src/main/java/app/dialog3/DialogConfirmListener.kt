/*
 * Button callback that dismisses the MaterialDialog first, then reports null text to the optional
 * TextCallback.
 */
package app.dialog3

import com.afollestad.materialdialogs.MaterialDialog

class DialogConfirmListener(
    private val callback: DialogHelper.TextCallback?
) : DialogBuilder.ButtonCallback {
    override fun onAction(dialog: MaterialDialog) {
        dialog.dismiss()
        callback?.onTextConfirmed(null)
    }
}
