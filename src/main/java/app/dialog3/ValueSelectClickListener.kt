/*
 * On click, passes the current type and value to the discount callback, then dismisses. The value
 * must hold a String at click time, or the cast throws.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog
import kotlin.jvm.internal.Ref

class ValueSelectClickListener(
    private val callback: DialogHelper.DiscountCallback?,
    private val type: Ref.IntRef,
    private val value: Ref.ObjectRef<*>,
    private val dialog: CustomDialog?
) : View.OnClickListener {
    override fun onClick(view: View) {
        callback?.onDiscountSelected(type.element, value.element as String)
        dialog?.dismiss()
    }
}
