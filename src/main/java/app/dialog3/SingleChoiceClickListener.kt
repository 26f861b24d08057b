/*
 * On click, reports the selected index as a string to the callback and closes the dialog.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog
import kotlin.jvm.internal.Ref

class SingleChoiceClickListener(
    private val selected: Ref.IntRef,
    activity: DialogHelper.TextCallback?,
    private val dialog: CustomDialog?
) : View.OnClickListener {

    private val callback: DialogHelper.TextCallback? = activity

    override fun onClick(view: View) {
        val element = selected.element
        // -1 means nothing is selected: no callback is made, but the dialog still closes. For
        // example, index 2 is sent as "2".
        if (element != -1) {
            callback?.onTextConfirmed(element.toString())
        }
        dialog?.dismiss()
    }
}
