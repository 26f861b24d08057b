/*
 * Runnable that calls querySubsProducts on the mBillingManager of the VipBillingActivityNew4
 * passed to its constructor.
 */
package app.billing;

import app.dialog3.CommonUtils;
import com.cyveria.invoice.billing.VipBillingActivityNew4;

public final class NewFourTaskE implements Runnable {
    public final VipBillingActivityNew4 activityNew4;

    public NewFourTaskE(VipBillingActivityNew4 activityNew4) {
        this.activityNew4 = activityNew4;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipBillingActivityNew4 activityNew4 = this.activityNew4;
        // mBillingManager is read at run time. The query is skipped when it is null or
        // CommonUtils.isNetworkAvailable() returns false, and nothing here retries it.
        if (activityNew4.mBillingManager != null && CommonUtils.isNetworkAvailable()) {
            activityNew4.mBillingManager.querySubsProducts();
        }
    }
}
