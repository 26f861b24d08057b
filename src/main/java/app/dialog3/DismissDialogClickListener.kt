/*
 * Click listener that dismisses its CustomDialog on any click, whichever view fired it.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog

internal class DismissDialogClickListener(val dialog: CustomDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
