/*
 * Builds the tax list for the add-tax screen. It loads stored taxes for the activity's creation
 * time, removes the stored copy of each tax already selected in InvoiceManager, and puts the
 * selected taxes first. The list then goes to the adapter on the UI thread, with those first
 * entries checked. A selected tax with no matching stored copy has its creation time reset to 0.
 */
package com.cyveria.invoice.activity.input;

import android.text.TextUtils;

import app.invoice.dao.InvoiceRepositoryHolder;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.InvoiceRepository;
import com.cyveria.invoice.model.Tax;

import java.util.List;

public final class TaxLoader implements Runnable {
    public final InputAddTaxActivity activity;

    public TaxLoader(InputAddTaxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<Tax> selectedTaxes = InvoiceManager.getInstance().taxes;
        InvoiceRepository repository = InvoiceRepositoryHolder.getInstance().repository;
        List<Tax> items = repository.getAllTax(activity.createTime);
        // n is taken before any change, and neither loop alters selectedTaxes' size, so n equals
        // the number of rows checked later.
        int n = selectedTaxes.size();
        if (n != 0) {
            // Drop the stored copy of each selected tax; a selected tax without one is marked as new
            for (int i = 0; i < selectedTaxes.size(); i++) {
                Tax selectedTax = selectedTaxes.get(i);
                boolean find = false;
                for (int j = 0; j < items.size(); j++) {
                    Tax a = items.get(j);
                    // Matching is by creation time, and the first item with the same time ends the
                    // search. That item is removed only if its percent also matches; otherwise it
                    // stays and the selected tax counts as unmatched.
                    if (selectedTax.getCreateTime() == a.getCreateTime()) {
                        String name = selectedTax.getPercent();
                        String aName = a.getPercent();
                        if (TextUtils.equals(name, aName)) {
                            items.remove(j);
                            find = true;
                        }
                        break;
                    }
                }
                if (!find) {
                    // Example: a selected tax with time 500 and percent "5", checked against a
                    // stored tax with time 500 and percent "7", keeps the stored one and gets time
                    // 0.
                    selectedTax.setCreateTime(0);
                }
            }
            // Selected taxes go to the top of the list
            for (int i = 0; i < selectedTaxes.size(); i++) {
                Tax selectedTax = selectedTaxes.get(i);
                // Inserting at index i keeps the selection's order, so selected taxes A and B land
                // at positions 0 and 1, ahead of the remaining stored taxes.
                items.add(i, selectedTax);
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int size = items.size();
                if (activity.adapter != null) {
                    activity.adapter.checkedPositions.clear();
                    // Positions 0 to n-1 are exactly the selected taxes placed at the top above.
                    for (int i = 0; i < n; i++) {
                        activity.adapter.checkedPositions.add(i);
                    }
                    activity.adapter.taxes.clear();
                    activity.adapter.taxes.addAll(items);
                    activity.adapter.notifyDataSetChanged();
                    // The count is read from the adapter after the refill, so it covers both
                    // selected and stored taxes.
                    InvoiceManager.getInstance().setTaxCount(activity.adapter.getItemCount());
                }
                if (activity.emptyLayout != null) {
                    activity.emptyLayout.setEmptyStatus(1001);
                }
            }
        });
    }
}
