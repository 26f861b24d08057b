/*
 * Runs when the delete confirmation for a tax is accepted. It schedules a TaxSaveTask for the tax
 * on the app executor, then removes the tax from the adapter's list, refreshes the list and
 * updates the stored tax count.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.TaxListAdapter2;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.TaxSaveTask;
import com.cyveria.invoice.model.Tax;

public final class TaxDeleteCallback implements DialogHelper.TextCallback {
    public final InputAddTaxActivity activity;
    public final Tax tax;

    public TaxDeleteCallback(InputAddTaxActivity activity, Tax tax) {
        this.activity = activity;
        this.tax = tax;
    }

    @Override
    public void onTextConfirmed(String inputText) {
        InvoiceManager.getInstance();
        App.instance.executor.execute(new TaxSaveTask(tax));
        InputAddTaxActivity a = activity;
        TaxListAdapter2 ada = a.adapter;
        if (ada != null) {
            ada.taxes.remove(tax);
            ada.notifyDataSetChanged();
            InvoiceManager.getInstance().setTaxCount(ada.getItemCount());
        }
    }
}
