/*
 * Click listener that dismisses its non-null dialog on any click.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog

class CloseClickListener(
    private val dialog: CustomDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
