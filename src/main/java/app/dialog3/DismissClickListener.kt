/*
 * Click listener that dismisses its dialog; with a null dialog, clicks do nothing.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog

class DismissClickListener(
    private val dialog: CustomDialog?
) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog?.dismiss()
    }
}
