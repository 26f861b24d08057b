/*
 * Click listener that dismisses the CustomDialog it was built with, on any click.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog

class CloseDialogClickListener2(
    private val dialog: CustomDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
