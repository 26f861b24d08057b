/*
 * Handles a tap on a template in the guide list. It looks up the style at that position. Locked
 * VIP templates start VIP billing for users who are not VIP. Any other template is applied to the
 * primary business, and invoice input opens.
 */
package app.dialog3

import android.content.Context
import android.content.Intent
import app.adapter.TemplateGuideAdapter
import analytics.Analytics
import app.billing.VipBillingHelper
import com.cyveria.invoice.App
import com.cyveria.invoice.InvoiceManager
import com.cyveria.invoice.activity.input.InvoiceInputActivity
import com.cyveria.invoice.model.Business
import com.cyveria.invoice.view.CustomDialog

class TemplateSelectListener(
    private val context: Context,
    private val dialog: CustomDialog?
) : TemplateGuideAdapter.GuideSelectListener {
    override fun onGuideSelected(position: Int) {
        // A null style at this position makes the tap a no-op, and !! throws if there is no
        // DataManager instance.
        DataManager.instance!!.styles[position]?.let {
            Analytics.getInstance().logEvent("new_tem_win_choose")
            // For a VIP template and a non-VIP user, billing starts with the position as a string
            // and everything below is skipped, so the dialog stays open.
            if (it.vip && !App.instance.isVip()) {
                VipBillingHelper.startVipBilling(
                    25,
                    context,
                    position.toString()
                )
                return@let
            }
            // Order: the business is saved with the new template id and a reset style, and the
            // current invoice and estimate are cleared before the activity starts. The dialog
            // closes only after the launch.
            val business: Business = InvoiceManager.getInstance().getPrimaryBusiness()
            business.templateId = position
            business.resetCustomStyleConfig()
            InvoiceManager.saveBusiness(business)
            InvoiceManager.getInstance().invoice = null
            InvoiceManager.getInstance().estimate = null
            context.startActivity(Intent(context, InvoiceInputActivity::class.java))
            dialog?.dismiss()
            Analytics.getInstance().logEvent("new_tem_win_no_close")
        }
    }
}
