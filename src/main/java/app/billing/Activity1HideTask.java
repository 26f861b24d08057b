/*
 * Runs a billing query for the given VipBillingActivity1: when its billingManager exists and the
 * network is available, in-app products are queried.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivity1;

public final class Activity1HideTask implements Runnable {

    public final VipBillingActivity1 activity;

    public Activity1HideTask(VipBillingActivity1 activity1) {
        this.activity = activity1;
    }

    @Override
    public final void run() {
        VipBillingActivity1 current = this.activity;
        // Both checks must pass. With a null billingManager or no network the run does nothing and
        // reports nothing.
        if (current.billingManager != null && app.dialog3.CommonUtils.isNetworkAvailable()) {
            current.billingManager.queryInAppProducts();
        }
    }
}
