/*
 * Runnable that, when run, calls queryInAppProducts on the billingHelper of the
 * VipBillingActivityFestivalNormal1 it holds.
 */
package app.billing;

import app.dialog3.CommonUtils;
import com.cyveria.invoice.billing.VipBillingActivityFestivalNormal1;

public final class FestivalNormal1TaskD implements Runnable {
    public final VipBillingActivityFestivalNormal1 festivalNormal1;

    public FestivalNormal1TaskD(VipBillingActivityFestivalNormal1 festivalNormal1) {
        this.festivalNormal1 = festivalNormal1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipBillingActivityFestivalNormal1 festivalNormal1 = this.festivalNormal1;
        // billingHelper is read at run time, so it may be set after this task is built. The call
        // is skipped if it is null or CommonUtils.isNetworkAvailable() returns false.
        if (festivalNormal1.billingHelper != null && CommonUtils.isNetworkAvailable()) {
            festivalNormal1.billingHelper.queryInAppProducts();
        }
    }
}
