/*
 * Click listener that reports an empty string to the optional TextCallback, then dismisses the
 * CustomDialog it was given.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog

class DismissOnClickListener(
    reportCallback: DialogHelper.TextCallback?,
    private val dialog: CustomDialog
) : View.OnClickListener {
    private val callback: DialogHelper.TextCallback? = reportCallback
    override fun onClick(v: View?) {
        callback?.onTextConfirmed("")
        dialog.dismiss()
    }
}
