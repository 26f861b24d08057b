/*
 * Runnable that calls querySubsProducts on the billingManager of the VipBillingActivityNew3 passed
 * to its constructor.
 */
package app.billing;

import app.dialog3.CommonUtils;
import com.cyveria.invoice.billing.VipBillingActivityNew3;

public final class NewThreeTaskE implements Runnable {
    public final VipBillingActivityNew3 activityNew3;

    public NewThreeTaskE(VipBillingActivityNew3 activityNew3) {
        this.activityNew3 = activityNew3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipBillingActivityNew3 activityNew3 = this.activityNew3;
        // billingManager is read at run time. The query is skipped when it is null or
        // CommonUtils.isNetworkAvailable() returns false, and nothing here retries it.
        if (activityNew3.billingManager != null && CommonUtils.isNetworkAvailable()) {
            activityNew3.billingManager.querySubsProducts();
        }
    }
}
