/*
 * Applies the template chosen in the estimate preview when the toolbar's right-1 button is tapped.
 * If the selection differs from the template the screen opened with, it is saved to the primary
 * business and the current estimate. For a VIP template and a non-VIP user, it goes to VIP billing
 * instead. The screen closes with RESULT_OK only when it did not divert to billing.
 */
package com.cyveria.invoice.activity;

import android.app.Activity;
import android.view.View;

import app.billing.VipBillingHelper;
import app.dialog3.DataManager;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.TemplateStyle;
import com.cyveria.invoice.view.ToolbarView;

public final class EstimatePreviewApplyListener implements ToolbarView.OnToolbarRight1Click {
    public final EstimatePreviewActivity activity;

    public EstimatePreviewApplyListener(EstimatePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight1Clicked(View view) {
        // An unchanged selection skips all saving and falls straight through to closing with
        // RESULT_OK.
        if (activity.initialTemplateId != activity.selectedTemplateId) {
            TemplateStyle style = (TemplateStyle) DataManager.getInstance().styles.get(activity.selectedTemplateId);
            // The template is applied when it is missing from styles, not VIP, or the user
            // is VIP. It goes to both the primary business and the current estimate, and their
            // custom style configs are reset.
            if (style == null || !style.vip || App.instance.isVip()) {
                Business business = InvoiceManager.getInstance().getPrimaryBusiness();
                business.setTemplateId(activity.selectedTemplateId);
                business.resetCustomStyleConfig();
                InvoiceManager.saveBusiness(business);

                Estimate estimate = InvoiceManager.getInstance().getEstimate();
                estimate.setBusinessTemplateId(activity.selectedTemplateId);
                estimate.resetCustomStyleConfig();
                // The edited estimate is put back on the manager before it is saved, so anything
                // reading it from memory sees the new template too.
                InvoiceManager.getInstance().setEstimate(estimate);
                InvoiceManager.saveEstimate(estimate);
            } else {
                // The billing code depends on mFromResult: 26 when it is set, 8 otherwise. The
                // template id is passed as a string, and the early return keeps the preview open.
                if (activity.mFromResult) {
                    VipBillingHelper.startVipBilling(26, activity, "" + activity.selectedTemplateId);
                } else {
                    VipBillingHelper.startVipBilling(8, activity, "" + activity.selectedTemplateId);
                }
                return;
            }
        }

        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
