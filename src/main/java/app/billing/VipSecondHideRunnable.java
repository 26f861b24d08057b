/*
 * When run, asks the second VIP activity's billing manager to query in-app products, reading the
 * manager from the activity each time it runs.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivitySecond;
import app.dialog3.CommonUtils;

public final class VipSecondHideRunnable implements Runnable {

    public final VipBillingActivitySecond activity;

    public VipSecondHideRunnable(VipBillingActivitySecond vipBillingActivitySecond) {
        activity = vipBillingActivitySecond;
    }

    @Override
    public final void run() {
        VipBillingActivitySecond activity = this.activity;
        // Both a set manager and an available network are required; otherwise the run does nothing
        // and is not retried.
        if (activity.billingManager != null && CommonUtils.isNetworkAvailable()) {
            activity.billingManager.queryInAppProducts();
        }
    }
}
