/*
 * Recomputes the two summary cards on a background thread. It loads every invoice of the primary
 * business, adds each outstanding amount to a per-currency due or overdue total, turns those
 * totals into one formatted page per currency for each card, and posts the pages to StatsUpdater
 * on the UI thread. Along the way it queues InvoiceUnsavedQuitRunnable on the UI thread for each
 * invoice with status 0.
 */
package com.cyveria.invoice.fragment;

import android.app.Activity;
import analytics.Analytics;
import app.invoice.dao.InvoiceRepositoryHolder;
import app.invoice.listeners.InvoiceUnsavedQuitRunnable;
import app.preferences.AppPreferences;
import app.util.ViewUtils;
import app.dialog3.CommonUtils;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.Invoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StatsLoader implements Runnable {
    public final InvoiceFragment fragment;

    public StatsLoader(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        long businessCreate = InvoiceManager.getInstance().getPrimaryBusiness().getCreateTime();
        final List<Invoice> invoice = InvoiceRepositoryHolder.getInstance().repository.getAllInvoice(businessCreate);
        InvoiceManager.getInstance().cacheInvoiceNames(invoice);
        HashMap dueMap = new HashMap<String, Double>();
        HashMap overdueMap = new HashMap<String, Double>();

        long todayStart = InvoiceManager.getInstance().startOfDay(System.currentTimeMillis());
        for (int i = 0; i < invoice.size(); i++) {
            final Invoice inv = invoice.get(i);
            // Stores the creation time of the invoice at index 3, the fourth in repository order,
            // whenever at least four invoices exist.
            if (i == 3) {
                App.instance.preferences.setInvoiceOvertime(inv.getCreateTime());
            }
            Activity activity = fragment.getActivity();
            if (inv.getStatus() == 0 && activity != null) {
                activity.runOnUiThread(new InvoiceUnsavedQuitRunnable(fragment, inv));
            }
            String currency = inv.getBusinessCurrencyCode();
            String total = inv.getTotal();
            inv.getPartlyTotal();
            // An exception while reading or summing one invoice skips only that invoice's amount;
            // the loop goes on.
            try {
                int status = inv.getStatus();
                if (status == 1) {
                    // A due-days value of -1 puts the amount in the due total whatever the due
                    // date is.
                    if (inv.getBusinessDueDays() == -1) {
                        InvoiceFragment.addAmount(fragment, dueMap, currency, total);
                    } else {
                        // floorDiv rounds toward negative infinity, so a due date 12 hours before
                        // today's start gives -1 and counts as overdue, where plain division would
                        // give 0; a due date later today gives 0 and counts as due.
                        long dueDay = Math.floorDiv(inv.getDueDate() - todayStart, 86400000L);
                        if (dueDay >= 0) {
                            InvoiceFragment.addAmount(fragment, dueMap, currency, total);
                        } else {
                            InvoiceFragment.addAmount(fragment, overdueMap, currency, total);
                        }
                    }
                } else if (status == 3) {
                    double t = 0;
                    try {
                        // For status 3 only the remainder counts: a total of "100" with a partly
                        // total of "40" adds 60, which is formatted here and parsed again by
                        // addAmount.
                        t = ViewUtils.parseDoubleSafe(inv.getTotal()) - ViewUtils.parseDoubleSafe(inv.getPartlyTotal());
                    } catch (Exception ignored) {
                    }
                    String p = ViewUtils.formatDecimal(t);
                    if (inv.getBusinessDueDays() == -1) {
                        InvoiceFragment.addAmount(fragment, dueMap, currency, p);
                    } else {
                        long dueDay = Math.floorDiv(inv.getDueDate() - todayStart, 86400000L);
                        if (dueDay >= 0) {
                            InvoiceFragment.addAmount(fragment, dueMap, currency, p);
                        } else {
                            InvoiceFragment.addAmount(fragment, overdueMap, currency, p);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        ArrayList card1Items = new ArrayList<String>();
        ArrayList card2Items = new ArrayList<String>();
        ArrayList<CurrencyData> currencyList = InvoiceManager.getInstance().currencyList;
        // Pages follow currencyList order, and a currency gets a page on both cards when either of
        // its totals is non-zero, so the two cards line up page for page; totals for codes not in
        // currencyList are not shown.
        for (int i = 0; i < currencyList.size(); i++) {
            CurrencyData cur = currencyList.get(i);
            Double d = (Double) dueMap.get(cur.currenyCode);
            Double o = (Double) overdueMap.get(cur.currenyCode);
            if ((d != null && d != 0) || (o != null && o != 0)) {
                // Nulling the entries means a code listed twice in currencyList yields a page only
                // once.
                dueMap.put(cur.currenyCode, null);
                overdueMap.put(cur.currenyCode, null);
                if (d == null) {
                    d = 0d;
                }
                if (o == null) {
                    o = 0d;
                }
                String dueAmount = ViewUtils.formatDecimal(d);
                String overdueAmount = ViewUtils.formatDecimal(o);
                if (cur.currenySymbol == null) {
                    cur.currenySymbol = "";
                }
                card1Items.add(ViewUtils.formatAmount(1, cur, dueAmount));
                card2Items.add(ViewUtils.formatAmount(1, cur, overdueAmount));
            }
        }

        // With no non-zero totals, each card gets a single "0" page that uses the primary
        // business's currency symbol and fraction digits.
        Business business = InvoiceManager.getInstance().getPrimaryBusiness();
        CurrencyData data = new CurrencyData();
        data.currenySymbol = business.getCurrencySymbol();
        if (business.getCurrencySymbol() == null) {
            data.currenySymbol = "";
        }
        data.fractionDigits = business.getFractionDigits();
        if (card1Items.size() == 0) {
            card1Items.add(ViewUtils.formatAmount(1, data, "0"));
        }
        if (card2Items.size() == 0) {
            card2Items.add(ViewUtils.formatAmount(1, data, "0"));
        }

        // The count is at least 1 because of the fallback pages. It is logged as
        // "<country code>#<count>".
        int currencyCount = Math.max(card2Items.size(), card1Items.size());
        Analytics.Companion.getInstance().logEvent("mutiple_currency", "currency", CommonUtils.getCountryCode(App.instance) + "#" + currencyCount);

        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new StatsUpdater(this, card1Items, card2Items));
        }
    }
}
