/*
 * Runnable that calls querySubsProducts on the payHelper of the VipBillingActivityFestivalOld
 * passed to its constructor.
 */
package app.billing;

import app.dialog3.CommonUtils;
import com.cyveria.invoice.billing.VipBillingActivityFestivalOld;

public final class FestivalOldTaskE implements Runnable {
    public final VipBillingActivityFestivalOld festivalOld;

    public FestivalOldTaskE(VipBillingActivityFestivalOld festivalOld) {
        this.festivalOld = festivalOld;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipBillingActivityFestivalOld festivalOld = this.festivalOld;
        // payHelper is read when run() executes. The call is skipped if it is null or
        // CommonUtils.isNetworkAvailable() returns false, and nothing here retries it.
        if (festivalOld.payHelper != null && CommonUtils.isNetworkAvailable()) {
            festivalOld.payHelper.querySubsProducts();
        }
    }
}
