/*
 * Turns the dialog's dismissal into a confirmation: each dismiss calls onConfirmed, unless the
 * callback is null.
 */
package app.dialog3

import com.cyveria.invoice.view.CustomDialog

class DismissActionListener(callback: DialogHelper.ConfirmCallback?) : CustomDialog.OnDismissListener {
    private val callback: DialogHelper.ConfirmCallback? = callback
    override fun onDismiss(dialog: CustomDialog) { callback?.onConfirmed() }
}
