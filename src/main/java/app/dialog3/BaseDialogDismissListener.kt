/*
 * Click listener that closes the given dialog, and does nothing when the dialog is null.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog

class BaseDialogDismissListener(private val dialog: CustomDialog?) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog?.dismiss()
    }
}
