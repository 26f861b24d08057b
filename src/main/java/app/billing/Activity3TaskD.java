/*
 * Runnable that calls querySubsProducts on the vipPurchaseHelper of the VipBillingActivity3 it
 * holds.
 */
package app.billing;

import app.dialog3.CommonUtils;
import com.cyveria.invoice.billing.VipBillingActivity3;

public final class Activity3TaskD implements Runnable {
    public final VipBillingActivity3 activity3;

    public Activity3TaskD(VipBillingActivity3 activity3) {
        this.activity3 = activity3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipBillingActivity3 activity3 = this.activity3;
        // The helper field is read when run() executes. The call is skipped if it is null or
        // CommonUtils.isNetworkAvailable() returns false.
        if (activity3.vipPurchaseHelper != null && CommonUtils.isNetworkAvailable()) {
            activity3.vipPurchaseHelper.querySubsProducts();
        }
    }
}
