/*
 * Confirms the template chosen in the preview. If it differs from the template the screen opened
 * with, it is applied to the primary business and to the current invoice, and each one's custom
 * style is reset. The screen then returns RESULT_OK and closes.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.TemplateStyle;
import com.cyveria.invoice.view.ToolbarView;

import app.billing.VipBillingHelper;
import app.dialog3.DataManager;

public final class InvoicePreviewRight1Listener implements ToolbarView.OnToolbarRight1Click {
    public final InvoicePreviewActivity activity;

    public InvoicePreviewRight1Listener(InvoicePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRight1Clicked(View v) {
        InvoicePreviewActivity n = activity;
        if (n.originalTemplateId != n.selectedTemplateId) {
            DataManager instance = DataManager.getInstance();
            TemplateStyle templateStyle = (TemplateStyle) instance.styles.get(n.selectedTemplateId);
            // A VIP template for a non-VIP user starts billing instead, with a code that depends
            // on mFromResult; nothing is saved and the screen stays open.
            if (templateStyle != null && templateStyle.vip && !App.instance.isVip()) {
                if (n.mFromResult) {
                    VipBillingHelper.startVipBilling(26, n, n.selectedTemplateId + "");
                } else {
                    VipBillingHelper.startVipBilling(8, n, n.selectedTemplateId + "");
                }
                return;
            }
            InvoiceManager instance2 = InvoiceManager.getInstance();
            Business business = instance2.getPrimaryBusiness();
            // The business is saved before the invoice, and the updated invoice is then set on the
            // manager as its current invoice.
            business.setTemplateId(n.selectedTemplateId);
            business.resetCustomStyleConfig();
            InvoiceManager.getInstance().saveBusiness(business);
            Invoice invoice = instance2.getInvoice();
            invoice.setBusinessTemplateId(n.selectedTemplateId);
            invoice.resetCustomStyleConfig();
            InvoiceManager.getInstance().saveInvoice(invoice);
            instance2.setInvoice(invoice);
        }
        // -1 is Activity.RESULT_OK, which is also returned when the template is unchanged.
        n.setResult(-1);
        n.finish();
    }
}
