/*
 * When run, asks the VipBillingActivityFestivalNew3's billingHelper for subscription products, but
 * only if the helper exists and the network is available.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivityFestivalNew3;

public final class FestivalNew3ShowTask implements Runnable {

    public final VipBillingActivityFestivalNew3 activity;

    public FestivalNew3ShowTask(VipBillingActivityFestivalNew3 activityFestivalNew3) {
        this.activity = activityFestivalNew3;
    }

    @Override
    public final void run() {
        VipBillingActivityFestivalNew3 current = this.activity;
        // The helper is read from the activity at run time. If it is still null, or the network is
        // down, nothing is queried.
        if (current.billingHelper != null && app.dialog3.CommonUtils.isNetworkAvailable()) {
            current.billingHelper.querySubsProducts();
        }
    }
}
