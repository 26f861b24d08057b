/*
 * Runnable that calls querySubsProducts on the billingHelper of the VipBillingActivityNew2 it
 * holds.
 */
package app.billing;

import app.dialog3.CommonUtils;
import com.cyveria.invoice.billing.VipBillingActivityNew2;

public final class NewTwoTaskE implements Runnable {
    public final VipBillingActivityNew2 activityNew2;

    public NewTwoTaskE(VipBillingActivityNew2 activityNew2) {
        this.activityNew2 = activityNew2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipBillingActivityNew2 activityNew2 = this.activityNew2;
        // billingHelper is read when run() executes. The call is skipped if it is null or
        // CommonUtils.isNetworkAvailable() returns false, and nothing here retries it.
        if (activityNew2.billingHelper != null && CommonUtils.isNetworkAvailable()) {
            activityNew2.billingHelper.querySubsProducts();
        }
    }
}
