/*
 * Dismiss listener for CustomDialog whose handler does nothing when the dialog closes.
 */
package app.dialog3

import com.cyveria.invoice.view.CustomDialog

internal class SilentDismissListener : CustomDialog.OnDismissListener {
    override fun onDismiss(dialog: CustomDialog) {}
}
