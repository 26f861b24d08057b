/*
 * Handles the company screen's second toolbar action. If the business picked on that screen
 * differs from the current primary business, the picked one becomes primary and both are saved in
 * the background. The screen then closes, except when VIP billing is started instead.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.App;
import com.cyveria.invoice.BusinessSaveTask;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.view.ToolbarView;

import app.billing.VipBillingHelper;

public final class CompanyRight0Listener implements ToolbarView.OnToolbarRight0Click {
    public final CompanyActivity activity;

    public CompanyRight0Listener(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRight0Clicked(View v) {
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        CompanyActivity activity1 = activity;
        // Businesses are matched by create time; picking the current primary business goes
        // straight to finish.
        if (activity1.createTime != business.getCreateTime()) {
            Business business2 = InvoiceManager.getInstance().getBusinessByCreateTime(activity1.createTime);
            if (business2 != null) {
                // A VIP business cannot become primary for a non-VIP user; billing starts instead
                // and the screen stays open.
                if (business2.getVip() && !App.instance.isVip()) {
                    VipBillingHelper.startVipBilling(6, activity1, null);
                    return;
                }
                // Swap which business is the primary one
                business2.setPriority(1L);
                business.setPriority(0L);
                InvoiceManager manager = InvoiceManager.getInstance();
                long currentTimeMillis = System.currentTimeMillis();
                business.setUpdateTime(currentTimeMillis);
                business2.setUpdateTime(currentTimeMillis);
                // Zero create times are filled in, with the new primary business one millisecond
                // later, so the two get distinct create times even when both were zero.
                if (business.getCreateTime() == 0) {
                    business.setCreateTime(currentTimeMillis);
                }
                if (business2.getCreateTime() == 0) {
                    business2.setCreateTime(currentTimeMillis + 1);
                }
                App.instance.executor.execute(new BusinessSaveTask(manager, business, business2));
            }
        }
        activity1.finish();
    }
}
