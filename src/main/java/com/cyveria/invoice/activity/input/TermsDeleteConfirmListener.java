/*
 * Runs after a terms deletion is confirmed. It queues TermsSaveTask for the entry on the app
 * executor, then removes the entry from the adapter list and refreshes the stored count.
 */
package com.cyveria.invoice.activity.input;

import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.TermsSaveTask;
import com.cyveria.invoice.model.Terms;

public final class TermsDeleteConfirmListener implements DialogHelper.TextCallback {
    public final InputAddTermsActivity activity;
    public final Terms terms;

    public TermsDeleteConfirmListener(InputAddTermsActivity activity, Terms terms) {
        this.activity = activity;
        this.terms = terms;
    }

    @Override
    public void onTextConfirmed(String text) {
        // The task is only queued here, and the adapter is updated right away without waiting for
        // it.
        App.instance.executor.execute(new TermsSaveTask(terms));
        if (activity.adapter != null) {
            // List.remove(Object) drops the first element equal to terms.
            activity.adapter.terms.remove(terms);
            activity.adapter.notifyDataSetChanged();
            InvoiceManager.getInstance().setTermsCount(activity.adapter.getItemCount());
        }
    }
}
