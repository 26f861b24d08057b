/*
 * Handles taps on the main screen's bottom bar. It maps the tapped view's id to one of four
 * fragments, each shown under a fixed tag, and logs two events per tap: a tab event through
 * Analytics and a home event through InvoiceManager.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.view.BottomBarExt;

import analytics.Analytics;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class BottomNavListener implements BottomBarExt.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public BottomNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNavigationItemSelected(View item) {
        MainActivity a = activity;
        // Dispatch goes by the tapped view's id, so each tab view must carry one of the four group
        // ids. Any other id causes no fragment change and no event.
        int id = item.getId();
        if (id == R.id.group_1) {
            a.showFragment(a.getInvoiceFragment(), "INVOICE-FRAGMENT");
            Analytics.Companion.getInstance().logEvent("tab_inv_click");
            InvoiceManager.getInstance().logHomeEvent("invoice_click");
        } else if (id == R.id.group_2) {
            a.showFragment(a.getEstimateFragment(), "ESTIMATE-FRAGMENT");
            Analytics.Companion.getInstance().logEvent("tab_est_click");
            InvoiceManager.getInstance().logHomeEvent("estimate_click");
        } else if (id == R.id.group_3) {
            a.showFragment(a.getClientFragment(), "CLIENT-FRAGMENT");
            Analytics.Companion.getInstance().logEvent("tab_client_click");
            InvoiceManager.getInstance().logHomeEvent("client_click");
        } else if (id == R.id.group_4) {
            a.showFragment(a.getItemsFragment(), "ITEM-FRAGMENT");
            Analytics.Companion.getInstance().logEvent("tab_item_click");
            InvoiceManager.getInstance().logHomeEvent("items_click");
        }
    }
}
