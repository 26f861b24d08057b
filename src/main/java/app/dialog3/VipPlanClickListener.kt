/*
 * Turns a click on a VIP plan option into a call to DialogHelper.selectVipPlan with the billing
 * manager, the clicked view, the month, year and all option views with their indices, and the from
 * and source tags.
 */
package app.dialog3

import android.view.View
import android.widget.TextView
import app.billing.BillingManager

class VipPlanClickListener(
    val owner: DialogHelper,
    val helper: BillingManager,
    val monthPriceView: TextView,
    val monthRealPriceView: TextView,
    val yearPriceView: TextView,
    val yearRealPriceView: TextView,
    val allPriceView: TextView,
    val monthView: View,
    val yearView: View,
    val allView: View,
    val monthLoadingView: View,
    val yearLoadingView: View,
    val year12LoadingView: View,
    val allLoadingView: View,
    val monthTopView: View,
    val yearTopView: View,
    val allTopView: View,
    val monthIndex: Int,
    val yearIndex: Int,
    val allIndex: Int,
    val from: String,
    val source: String
) : View.OnClickListener {
    override fun onClick(v: View) {
        val helper = helper
        // The month, year and all views are passed in the same order as their indices, so each
        // view lines up with its own index.
        DialogHelper.selectVipPlan(
            helper,
            v,
            monthView,
            yearView,
            allView,
            monthIndex,
            yearIndex,
            allIndex,
            from,
            source
        )
    }
}
