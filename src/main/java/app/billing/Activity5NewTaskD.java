/*
 * Runnable that calls queryInAppProducts on the billingManager of the VipBillingActivity5New
 * passed to its constructor.
 */
package app.billing;

import app.dialog3.CommonUtils;
import com.cyveria.invoice.billing.VipBillingActivity5New;

public final class Activity5NewTaskD implements Runnable {
    public final VipBillingActivity5New activity5New;

    public Activity5NewTaskD(VipBillingActivity5New activity5New) {
        this.activity5New = activity5New;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipBillingActivity5New activity5New = this.activity5New;
        // billingManager is read when run() executes. The call is skipped if it is null or
        // CommonUtils.isNetworkAvailable() returns false, and nothing here retries it.
        if (activity5New.billingManager != null && CommonUtils.isNetworkAvailable()) {
            activity5New.billingManager.queryInAppProducts();
        }
    }
}
