/*
 * Runnable that calls querySubsProducts on the billingHelper of the VipBillingActivity8Second it
 * holds.
 */
package app.billing;

import app.dialog3.CommonUtils;
import com.cyveria.invoice.billing.VipBillingActivity8Second;

public final class Second8TaskE implements Runnable {
    public final VipBillingActivity8Second second8;

    public Second8TaskE(VipBillingActivity8Second second8) {
        this.second8 = second8;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipBillingActivity8Second second8 = this.second8;
        // The helper field is read at run time. The call is skipped if it is null or
        // CommonUtils.isNetworkAvailable() returns false, and nothing here retries it.
        if (second8.billingHelper != null && CommonUtils.isNetworkAvailable()) {
            second8.billingHelper.querySubsProducts();
        }
    }
}
