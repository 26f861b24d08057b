/*
 * On click, passes the filter choice held in shared Ref holders to the callback, then closes the
 * dialog.
 */
package app.dialog3

import android.view.View
import com.cyveria.invoice.view.CustomDialog
import kotlin.jvm.internal.Ref

class ApplyFilterClickListener(
    private val callback: DialogHelper.FilterCallback,
    private val selectString: Ref.ObjectRef<String>,
    private val startDate: Ref.LongRef,
    private val endDate: Ref.LongRef,
    private val dialog: CustomDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The Refs are read at click time, so values written to them after construction are
        // included.
        callback.onFilterSelected(
            selectString.element,
            startDate.element,
            endDate.element
        )
        dialog.dismiss()
    }
}
