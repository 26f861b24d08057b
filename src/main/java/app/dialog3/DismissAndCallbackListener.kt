/*
 * On click, closes the dialog first and then reports an empty string to the text callback, if one
 * is set.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog

class DismissAndCallbackListener(
    callback: DialogHelper.TextCallback?,
    private val dialog: CustomDialog
) : View.OnClickListener {

    private val callback: DialogHelper.TextCallback? = callback

    override fun onClick(view: View) {
        dialog.dismiss()
        callback?.onTextConfirmed("")
    }
}
