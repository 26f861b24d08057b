/*
 * Builds the terms list for the add-terms screen. It loads stored terms for the activity's
 * creation time, removes the stored copy of each term already selected in InvoiceManager's
 * attachments, and puts the selected terms first. The list then goes to the adapter on the UI
 * thread, with those first entries checked. A selected term with no matching stored copy has its
 * creation time reset to 0.
 */
package com.cyveria.invoice.activity.input;

import android.text.TextUtils;

import app.invoice.dao.InvoiceRepositoryHolder;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.InvoiceRepository;
import com.cyveria.invoice.model.Terms;

import java.util.List;

public final class TermsLoader implements Runnable {
    public final InputAddTermsActivity activity;

    public TermsLoader(InputAddTermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        List<Terms> attachments = InvoiceManager.getInstance().attachments;
        InvoiceRepository repository = InvoiceRepositoryHolder.getInstance().repository;
        List<Terms> items = repository.getAllTerms(activity.createTime);
        // n is taken before any change, and neither loop alters the attachments' size, so n equals
        // the number of rows checked later.
        int n = attachments.size();
        if (n != 0) {
            // Drop the stored copy of each selected term; a selected term without one is marked as new
            for (int i = 0; i < attachments.size(); i++) {
                Terms attachment = attachments.get(i);
                boolean find = false;
                for (int j = 0; j < items.size(); j++) {
                    Terms a = items.get(j);
                    // Matching is by creation time, and the first item with the same time ends the
                    // search. That item is removed only if its content also matches; otherwise it
                    // stays and the selected term counts as unmatched.
                    if (attachment.getCreateTime() == a.getCreateTime()) {
                        String name = attachment.getContent();
                        String aName = a.getContent();
                        if (TextUtils.equals(name, aName)) {
                            items.remove(j);
                            find = true;
                        }
                        break;
                    }
                }
                if (!find) {
                    // Example: a selected term with time 500 and content "Net 30", checked against
                    // a stored term with time 500 and content "Net 60", keeps the stored one and
                    // gets time 0.
                    attachment.setCreateTime(0);
                }
            }
            // Selected terms go to the top of the list
            for (int i = 0; i < attachments.size(); i++) {
                Terms attachment = attachments.get(i);
                // Inserting at index i keeps the selection's order, so selected terms A and B land
                // at positions 0 and 1, ahead of the remaining stored terms.
                items.add(i, attachment);
            }
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int size = items.size();
                if (activity.adapter != null) {
                    activity.adapter.checkedPositions.clear();
                    // Positions 0 to n-1 are exactly the selected terms placed at the top above.
                    for (int i = 0; i < n; i++) {
                        activity.adapter.checkedPositions.add(i);
                    }
                    activity.adapter.terms.clear();
                    activity.adapter.terms.addAll(items);
                    activity.adapter.notifyDataSetChanged();
                    // The count is read from the adapter after the refill, so it covers both
                    // selected and stored terms.
                    InvoiceManager.getInstance().setTermsCount(activity.adapter.getItemCount());
                }
                if (activity.emptyLayout != null) {
                    activity.emptyLayout.setEmptyStatus(1001);
                }
            }
        });
    }
}
