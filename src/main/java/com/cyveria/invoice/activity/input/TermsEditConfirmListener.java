/*
 * Applies confirmed text as the new content of a terms entry. It saves that single entry through
 * InvoiceManager.saveTerms, then refreshes the adapter and the stored count.
 */
package com.cyveria.invoice.activity.input;

import app.dialog3.DialogHelper;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Terms;

import java.util.ArrayList;
import java.util.List;

public final class TermsEditConfirmListener implements DialogHelper.TextCallback {
    public final InputAddTermsActivity activity;
    public final Terms terms;

    public TermsEditConfirmListener(InputAddTermsActivity activity, Terms terms) {
        this.activity = activity;
        this.terms = terms;
    }

    @Override
    public void onTextConfirmed(String text) {
        terms.setContent(text);
        // saveTerms takes a list, so the one edited entry is wrapped in a new single-element list.
        ArrayList<Terms> items = new ArrayList<>();
        items.add(terms);
        InvoiceManager.saveTerms(items);
        if (activity.adapter != null) {
            // No element of the adapter list is added or removed here; only a redraw and a count
            // update follow.
            activity.adapter.notifyDataSetChanged();
            InvoiceManager.getInstance().setTermsCount(activity.adapter.getItemCount());
        }
    }
}
