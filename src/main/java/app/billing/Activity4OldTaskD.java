/*
 * Runnable that calls queryInAppProducts on the billingHelper of the VipBillingActivity4Old passed
 * to its constructor.
 */
package app.billing;

import app.dialog3.CommonUtils;
import com.cyveria.invoice.billing.VipBillingActivity4Old;

public final class Activity4OldTaskD implements Runnable {
    public final VipBillingActivity4Old activity4Old;

    public Activity4OldTaskD(VipBillingActivity4Old activity4Old) {
        this.activity4Old = activity4Old;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VipBillingActivity4Old activity4Old = this.activity4Old;
        // billingHelper is read at run time, so it may be assigned after construction. The query
        // is skipped when it is null or CommonUtils.isNetworkAvailable() is false.
        if (activity4Old.billingHelper != null && CommonUtils.isNetworkAvailable()) {
            activity4Old.billingHelper.queryInAppProducts();
        }
    }
}
