/*
 * Runnable that, when run, calls querySubsProducts on the billingHelper of the
 * VipBillingActivityFestivalNormal2 it holds.
 */
package app.billing;

import app.dialog3.CommonUtils;
import com.cyveria.invoice.billing.VipBillingActivityFestivalNormal2;

public final class FestivalNormal2TaskE implements Runnable {
    public final VipBillingActivityFestivalNormal2 festivalNormal2;

    public FestivalNormal2TaskE(VipBillingActivityFestivalNormal2 festivalNormal2) {
        this.festivalNormal2 = festivalNormal2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipBillingActivityFestivalNormal2 festivalNormal2 = this.festivalNormal2;
        // billingHelper is read at run time, so it may be set after this task is built. The call
        // is skipped if it is null or CommonUtils.isNetworkAvailable() returns false.
        if (festivalNormal2.billingHelper != null && CommonUtils.isNetworkAvailable()) {
            festivalNormal2.billingHelper.querySubsProducts();
        }
    }
}
