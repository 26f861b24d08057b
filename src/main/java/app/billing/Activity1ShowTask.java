/*
 * Runs a subscription product query for the given VipBillingActivity1, and only when its
 * billingManager is non-null and CommonUtils reports the network as available.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivity1;

public final class Activity1ShowTask implements Runnable {

    public final VipBillingActivity1 activity;

    public Activity1ShowTask(VipBillingActivity1 activity1) {
        this.activity = activity1;
    }

    @Override
    public final void run() {
        VipBillingActivity1 current = this.activity;
        // If either condition fails the task ends quietly, so a later run is needed to query
        // again.
        if (current.billingManager != null && app.dialog3.CommonUtils.isNetworkAvailable()) {
            current.billingManager.querySubsProducts();
        }
    }
}
