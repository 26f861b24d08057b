/*
 * Queries subscription products through the VipBillingActivityFestivalNew4's billingHelper when
 * run, and skips the query when the helper is null or no network is available.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivityFestivalNew4;

public final class FestivalNew4ShowTask implements Runnable {

    public final VipBillingActivityFestivalNew4 activity;

    public FestivalNew4ShowTask(VipBillingActivityFestivalNew4 activityFestivalNew4) {
        this.activity = activityFestivalNew4;
    }

    @Override
    public final void run() {
        VipBillingActivityFestivalNew4 current = this.activity;
        // Both conditions are evaluated on every run, so reposting the task after the network
        // returns leads to a query.
        if (current.billingHelper != null && app.dialog3.CommonUtils.isNetworkAvailable()) {
            current.billingHelper.querySubsProducts();
        }
    }
}
