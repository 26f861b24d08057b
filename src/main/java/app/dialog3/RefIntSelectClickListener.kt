/*
 * On click, reports the shared index as a decimal string to the optional callback unless it is -1,
 * then always dismisses. The index is read at click time.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog
import kotlin.jvm.internal.Ref

class RefIntSelectClickListener(
    private val index: Ref.IntRef,
    listener: DialogHelper.TextCallback?,
    private val dialog: CustomDialog?
) : View.OnClickListener {
    private val callback: DialogHelper.TextCallback? = listener
    override fun onClick(view: View) {
        if (index.element != -1) {
            callback?.onTextConfirmed("" + index.element)
        }
        dialog?.dismiss()
    }
}
