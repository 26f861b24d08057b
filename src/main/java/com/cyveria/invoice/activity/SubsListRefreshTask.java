/*
 * Asks the subscription list's billing manager to query subscription products, skipping the query
 * when there is no manager or no network connection.
 */
package com.cyveria.invoice.activity;

import app.dialog3.CommonUtils;

public final class SubsListRefreshTask implements Runnable {
    public final SubsListActivity activity;

    public SubsListRefreshTask(SubsListActivity subsListActivity) {
        this.activity = subsListActivity;
    }

    @Override
    public final void run() {
        if (this.activity.billingManager != null && CommonUtils.isNetworkAvailable()) {
            this.activity.billingManager.querySubsProducts();
        }
    }
}
