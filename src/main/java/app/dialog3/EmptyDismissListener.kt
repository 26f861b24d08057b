/*
 * Dismiss listener whose onDismiss does nothing when a dialog closes.
 */
package app.dialog3

import com.cyveria.invoice.view.CustomDialog

class EmptyDismissListener : CustomDialog.OnDismissListener {
    override fun onDismiss(dialog: CustomDialog) {
    }
}
