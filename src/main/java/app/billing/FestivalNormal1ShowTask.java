/*
 * Requests subscription products from the VipBillingActivityFestivalNormal1's billingHelper when
 * run. The task keeps a reference to the activity, and the query happens only if that helper is
 * non-null and CommonUtils reports network access.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivityFestivalNormal1;

public final class FestivalNormal1ShowTask implements Runnable {

    public final VipBillingActivityFestivalNormal1 activity;

    public FestivalNormal1ShowTask(VipBillingActivityFestivalNormal1 activityFestivalNormal1) {
        this.activity = activityFestivalNormal1;
    }

    @Override
    public final void run() {
        VipBillingActivityFestivalNormal1 current = this.activity;
        // If either check fails, run returns without querying and without any signal to the
        // caller.
        if (current.billingHelper != null && app.dialog3.CommonUtils.isNetworkAvailable()) {
            current.billingHelper.querySubsProducts();
        }
    }
}
