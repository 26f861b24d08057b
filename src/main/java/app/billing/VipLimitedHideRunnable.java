/*
 * When run, asks the limited VIP activity's billing manager to query in-app products, reading the
 * manager from the activity at run time rather than when the runnable is built.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivityAddLimited;
import app.dialog3.CommonUtils;

public final class VipLimitedHideRunnable implements Runnable {

    public final VipBillingActivityAddLimited activity;

    public VipLimitedHideRunnable(VipBillingActivityAddLimited vipBillingActivityAddLimited) {
        this.activity = vipBillingActivityAddLimited;
    }

    @Override
    public final void run() {
        VipBillingActivityAddLimited vipBillingActivityAddLimited = activity;
        // A null manager or no network turns the run into a no-op, and nothing here schedules a
        // retry.
        if (vipBillingActivityAddLimited.billingManager != null && CommonUtils.isNetworkAvailable()) {
            vipBillingActivityAddLimited.billingManager.queryInAppProducts();
        }
    }
}
