/*
 * Click listener that dismisses the dialog it was built with.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog

class DialogCloseListener(private val dialog: CustomDialog) : View.OnClickListener {
    override fun onClick(view: View) { dialog.dismiss() }
}
