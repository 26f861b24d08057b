/*
 * Requests in-app products for the VipBillingActivityAddLimited70off screen when run, through that
 * activity's billingManager. The request is made only when the manager is non-null and CommonUtils
 * reports the network as available.
 */
package app.billing;

import com.cyveria.invoice.billing.VipBillingActivityAddLimited70off;

public final class LimitedOffer70Task implements Runnable {

    public final VipBillingActivityAddLimited70off activity;

    public LimitedOffer70Task(VipBillingActivityAddLimited70off vipBillingActivityAddLimited70off) {
        this.activity = vipBillingActivityAddLimited70off;
    }

    @Override
    public final void run() {
        VipBillingActivityAddLimited70off vipBillingActivityAddLimited70off = this.activity;
        // With a missing manager or no connection the task silently does nothing. The manager is
        // read at run time, not when the task is constructed.
        if (vipBillingActivityAddLimited70off.billingManager != null && app.dialog3.CommonUtils.isNetworkAvailable()) {
            vipBillingActivityAddLimited70off.billingManager.queryInAppProducts();
        }
    }
}
