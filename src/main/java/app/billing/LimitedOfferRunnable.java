/*
 * Runnable that asks the limited-offer activity's billing manager to query subscription products,
 * skipping the query when no manager is set or no network is available.
 */
package app.billing;

import app.dialog3.CommonUtils;

import com.cyveria.invoice.billing.VipBillingActivityAddLimited70off;

public final class LimitedOfferRunnable implements Runnable {

    public final VipBillingActivityAddLimited70off offerActivity;

    public LimitedOfferRunnable(VipBillingActivityAddLimited70off activity) {
        this.offerActivity = activity;
    }

    @Override
    public final void run() {
        VipBillingActivityAddLimited70off offerActivity = this.offerActivity;
        // A null manager or an offline device makes the run do nothing.
        if (offerActivity.billingManager != null && CommonUtils.isNetworkAvailable()) {
            offerActivity.billingManager.querySubsProducts();
        }
    }
}
