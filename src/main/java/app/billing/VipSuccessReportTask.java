/*
 * Logs a "vip_success_tem" analytics event keyed "key_vip_success", whose value joins the offer's
 * productId and source with "#". For example "p1" and "home" give "p1#home".
 */
package app.billing;

import analytics.Analytics;

public final class VipSuccessReportTask implements Runnable {
    public final BillingManager offer;

    public VipSuccessReportTask(BillingManager offer) {
        this.offer = offer;
    }

    @Override
    public final void run() {
        Analytics.getInstance().logEvent("vip_success_tem", "key_vip_success", this.offer.productId + "#" + this.offer.source);
    }
}
