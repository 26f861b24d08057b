/*
 * When run, asks the limited VIP activity's billing manager to query subscription products,
 * reading the manager from the activity at run time rather than at construction.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivityAddLimited;
import app.dialog3.CommonUtils;

public final class VipLimitedLoadRunnable implements Runnable {

    public final VipBillingActivityAddLimited activity;

    public VipLimitedLoadRunnable(VipBillingActivityAddLimited vipBillingActivityAddLimited) {
        this.activity = vipBillingActivityAddLimited;
    }

    @Override
    public final void run() {
        VipBillingActivityAddLimited vipBillingActivityAddLimited = activity;
        // A null manager or unavailable network skips the query entirely, and no retry is arranged
        // here.
        if (vipBillingActivityAddLimited.billingManager != null && CommonUtils.isNetworkAvailable()) {
            vipBillingActivityAddLimited.billingManager.querySubsProducts();
        }
    }
}
