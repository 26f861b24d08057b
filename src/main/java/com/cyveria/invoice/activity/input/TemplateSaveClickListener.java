/*
 * Save handler for the template picker. It looks up the chosen template's style and sends non-VIP
 * users to billing when the style is VIP-only. Otherwise it sets the template on the primary
 * business, resets its custom style settings, saves the business and closes with RESULT_OK.
 */
package com.cyveria.invoice.activity.input;

import android.app.Activity;
import android.view.View;

import app.billing.VipBillingHelper;
import app.dialog3.DataManager;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.TemplateStyle;
import com.cyveria.invoice.view.ToolbarView;

public final class TemplateSaveClickListener implements ToolbarView.OnToolbarRight1Click {
    public final InputTemplateActivity activity;

    public TemplateSaveClickListener(InputTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight1Clicked(View v) {
        TemplateStyle style = DataManager.getInstance().styles.get(activity.currentTemplateId);
        // An unknown template id closes the screen without setting a result.
        if (style == null) {
            activity.finish();
            return;
        }

        if (!App.instance.isVip() && style.vip) {
            // The template id is passed to billing as a string, and the screen stays open.
            VipBillingHelper.startVipBilling(20, activity, activity.currentTemplateId + "");
        } else {
            InvoiceManager mgr = InvoiceManager.getInstance();
            Business business = mgr.getPrimaryBusiness();
            business.setTemplateId(activity.currentTemplateId);
            business.resetCustomStyleConfig();

            InvoiceManager.getInstance().saveBusiness(business);

            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
