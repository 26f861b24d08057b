/*
 * Runnable that calls querySubsProducts on the billingController of the
 * VipBillingActivity8Christmas it was built with.
 */
package app.billing;

import app.dialog3.CommonUtils;
import com.cyveria.invoice.billing.VipBillingActivity8Christmas;

public final class Christmas8TaskE implements Runnable {
    public final VipBillingActivity8Christmas christmas8;

    public Christmas8TaskE(VipBillingActivity8Christmas christmas8) {
        this.christmas8 = christmas8;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipBillingActivity8Christmas christmas8 = this.christmas8;
        // billingController is read at run time. The query is skipped when it is null or
        // CommonUtils.isNetworkAvailable() returns false, and nothing here retries it.
        if (christmas8.billingController != null && CommonUtils.isNetworkAvailable()) {
            christmas8.billingController.querySubsProducts();
        }
    }
}
