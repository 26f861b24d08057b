/*
 * Dismiss listener for a CustomDialog whose callback does nothing.
 */
package app.dialog3

import com.cyveria.invoice.view.CustomDialog

class EmptyDismissListener2 : CustomDialog.OnDismissListener {
    override fun onDismiss(dialog: CustomDialog) {
        // no-op
    }
}
