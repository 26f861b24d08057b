/*
 * Dismisses its dialog on any click of the view it listens to.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog

class DialogDismissListener(private val dialog: CustomDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}
