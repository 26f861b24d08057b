/*
 * Saves the logo template chosen in InputLogoActivity. With nothing chosen the screen just closes
 * without a result. A free template, or any template for a VIP user, goes back to the caller as
 * its id in the "info" extra with a success result. A VIP template for a non-VIP user is logged
 * and sent to VIP billing instead, and the screen stays open.
 */
package com.cyveria.invoice.activity.input;

import android.content.Intent;
import android.view.View;

import com.cyveria.invoice.App;
import com.cyveria.invoice.view.ToolbarView;

import app.billing.VipBillingHelper;
import analytics.Analytics;

public final class LogoSaveClickListener implements ToolbarView.OnToolbarRight1Click {
    public final InputLogoActivity activity;

    public LogoSaveClickListener(InputLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRight1Clicked(View view) {
        StringBuilder sb;
        InputLogoActivity activity = this.activity;
        if (activity.selectedLogo == null) {
            activity.finish();
            return;
        }
        // VIP templates can only be saved by VIP users
        if (App.instance.isVip() || !activity.selectedLogo.vip) {
            Analytics.Companion.getInstance().logEvent("business_logo_temp_save", "template", activity.selectedLogo.id + "");
            Intent intent = new Intent();
            sb = new StringBuilder();
            sb.append(activity.selectedLogo.id);
            sb.append("");
            // The id travels as a decimal string, so a template id of 7 arrives as "7".
            intent.putExtra("info", sb.toString());
            activity.setResult(-1, intent);
            activity.finish();
            return;
        }
        Analytics analytics = Analytics.Companion.getInstance();
        sb = new StringBuilder();
        sb.append(activity.selectedLogo.id);
        sb.append("");
        analytics.logEvent("business_logo_temp_save_vip", "template", sb.toString());
        VipBillingHelper.startVipBilling(49, activity, activity.selectedLogo.id + "");
    }
}
