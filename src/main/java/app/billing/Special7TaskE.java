/*
 * Runnable that calls querySubsProducts on the billingManager of the VipBillingActivity7Special it
 * holds.
 */
package app.billing;

import app.dialog3.CommonUtils;
import com.cyveria.invoice.billing.VipBillingActivity7Special;

public final class Special7TaskE implements Runnable {
    public final VipBillingActivity7Special special7;

    public Special7TaskE(VipBillingActivity7Special special7) {
        this.special7 = special7;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipBillingActivity7Special special7 = this.special7;
        // billingManager is read when run() executes. The call is skipped if it is null or
        // CommonUtils.isNetworkAvailable() returns false, and nothing here retries it.
        if (special7.billingManager != null && CommonUtils.isNetworkAvailable()) {
            special7.billingManager.querySubsProducts();
        }
    }
}
