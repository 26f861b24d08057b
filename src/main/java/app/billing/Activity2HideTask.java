/*
 * Asks the VipBillingActivity2's billingController for in-app products when it runs, provided the
 * controller exists and the network is available.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivity2;

public final class Activity2HideTask implements Runnable {

    public final VipBillingActivity2 activity;

    public Activity2HideTask(VipBillingActivity2 activity2) {
        this.activity = activity2;
    }

    @Override
    public final void run() {
        VipBillingActivity2 current = this.activity;
        // The null test comes first, so a missing controller is skipped before the network is
        // checked.
        if (current.billingController != null && app.dialog3.CommonUtils.isNetworkAvailable()) {
            current.billingController.queryInAppProducts();
        }
    }
}
