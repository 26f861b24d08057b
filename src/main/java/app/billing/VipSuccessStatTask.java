/*
 * Logs an analytics event named by the offer's successTag, with the offer's productId under the
 * key "key_vip_success". Both are read when run is called.
 */
package app.billing;

import analytics.Analytics;

public final class VipSuccessStatTask implements Runnable {
    public final BillingManager offer;

    public VipSuccessStatTask(BillingManager offer) {
        this.offer = offer;
    }

    @Override
    public final void run() {
        Analytics.getInstance().logEvent(this.offer.successTag, "key_vip_success", this.offer.productId);
    }
}
