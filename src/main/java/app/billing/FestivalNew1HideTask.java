/*
 * Triggers an in-app product query for the given VipBillingActivityFestivalNew1 when run, but only
 * if its billingHelper is set and CommonUtils finds a network connection.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivityFestivalNew1;

public final class FestivalNew1HideTask implements Runnable {

    public final VipBillingActivityFestivalNew1 activity;

    public FestivalNew1HideTask(VipBillingActivityFestivalNew1 activityFestivalNew1) {
        this.activity = activityFestivalNew1;
    }

    @Override
    public final void run() {
        VipBillingActivityFestivalNew1 current = this.activity;
        // The short-circuit && means isNetworkAvailable is only consulted once billingHelper is
        // known to be non-null, and a failed check leaves nothing queried.
        if (current.billingHelper != null && app.dialog3.CommonUtils.isNetworkAvailable()) {
            current.billingHelper.queryInAppProducts();
        }
    }
}
