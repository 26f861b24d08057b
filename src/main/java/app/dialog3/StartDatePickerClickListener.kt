/*
 * On click, shows a date picker built from the current time and 0L, and passes the chosen date to
 * StartDateListener along with the shared start Ref and the label and clear views. It then logs an
 * analytics event.
 */
package app.dialog3

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cyveria.invoice.fragment.DatePickerFragment
import analytics.Analytics
import kotlin.jvm.internal.Ref

// Opens the start date picker
class StartDatePickerClickListener(
    private val activity: FragmentActivity,
    private val startDate: Ref.LongRef,
    private val dateView: TextView,
    private val clearView: View
) : View.OnClickListener {

    override fun onClick(view: View) {
        DatePickerFragment.newInstance(
            System.currentTimeMillis(),
            0L
        ).apply {
            setOnDateSetCallback(StartDateListener(startDate, dateView, clearView))
            show(this@StartDatePickerClickListener.activity.supportFragmentManager, "create")
        }
        Analytics.getInstance().logEvent("invoice_filter_datefrom_click")
    }
}
