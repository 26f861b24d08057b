/*
 * On click, builds a picker fragment from the current time and the start date held in a shared
 * Ref. The picked value goes to EndDateListener together with the end Ref and the label and clear
 * views, and an analytics event is logged.
 */
package app.dialog3

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyveria.invoice.fragment.DatePickerFragment
import analytics.Analytics
import kotlin.jvm.internal.Ref

// Opens the end date picker, bounded by the chosen start date
class EndDatePickerClickListener(
    private val startDate: Ref.LongRef,
    private val activity: FragmentActivity,
    private val endDate: Ref.LongRef,
    private val dateView: TextView,
    private val clearView: View
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Read on each click, so a start date changed after this listener was created is used.
        val minDate = startDate.element
        DatePickerFragment.newInstance(
            System.currentTimeMillis(),
            minDate
        ).apply {
            setOnDateSetCallback(EndDateListener(endDate, dateView, clearView))
            // Shown with the tag "create", the same tag the start picker uses.
            show(this@EndDatePickerClickListener.activity.supportFragmentManager, "create")
        }
        Analytics.getInstance().logEvent("invoice_filter_dateto_click")
    }
}
