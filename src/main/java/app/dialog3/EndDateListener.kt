/*
 * Date-picker callback for an end date. It stores the chosen day, converted to milliseconds by
 * InvoiceManager.toMillis, in the shared LongRef the caller reads, and shows it formatted by
 * InvoiceManager.
 */
package app.dialog3

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.cyveria.invoice.App
import com.cyveria.invoice.InvoiceManager
import com.cyveria.invoice.fragment.DatePickerFragment
import invoice.futuredynamicapps.estimatemaker.billingapp.R
import kotlin.jvm.internal.Ref

class EndDateListener(
    private val endDate: Ref.LongRef,
    private val dateView: TextView,
    private val hintView: View
) : DatePickerFragment.OnDateSetCallback {
    override fun onDateChosen(year: Int, month: Int, day: Int) {
        endDate.element = InvoiceManager.toMillis(year, month, day)
        val dateString = InvoiceManager.getInstance().formatDate(endDate.element)
        dateView.text = dateString
        // The text size is set in pixels from the 14dp dimension, and the hint view is hidden once
        // a date is shown.
        dateView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            App.instance.resources.getDimensionPixelOffset(R.dimen.size_14dp).toFloat()
        )
        hintView.visibility = View.GONE
    }
}
