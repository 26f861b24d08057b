/*
 * Closes the bound dialog on click, with no other action or result.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog

class DialogOkListener(private val dialog: CustomDialog) : View.OnClickListener {
    override fun onClick(view: View) { dialog.dismiss() }
}
