/*
 * Queries subscription products through the VipBillingActivity2's billingController when run, but
 * only if that controller is set and the network is available.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivity2;

public final class Activity2ShowTask implements Runnable {

    public final VipBillingActivity2 activity;

    public Activity2ShowTask(VipBillingActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        VipBillingActivity2 current = this.activity;
        // Fails quietly: with no controller or no connection, no query is made and nothing is
        // retried.
        if (current.billingController != null && app.dialog3.CommonUtils.isNetworkAvailable()) {
            current.billingController.querySubsProducts();
        }
    }
}
