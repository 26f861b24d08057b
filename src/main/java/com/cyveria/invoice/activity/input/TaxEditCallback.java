/*
 * Applies the name and percent entered in the tax edit dialog to an existing tax. It saves the tax
 * through InvoiceManager as a one-element list, then refreshes the tax list and its stored count.
 */
package com.cyveria.invoice.activity.input;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.DialogHelper;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Tax;

import java.util.ArrayList;

public final class TaxEditCallback implements DialogHelper.TaxCallback {
    public final InputAddTaxActivity activity;
    public final Tax tax;

    public TaxEditCallback(InputAddTaxActivity activity, Tax tax) {
        this.activity = activity;
        this.tax = tax;
    }

    @Override
    public void onTaxConfirmed(String taxName, String value) {
        tax.setName(taxName);
        // The percent is stored as the string the dialog returned.
        tax.setPercent(value);
        ArrayList<Tax> list = new ArrayList<>();
        list.add(tax);
        InvoiceManager.getInstance().saveTaxes(list);
        InputAddTaxActivity a = activity;
        RecyclerView.Adapter adapter = a.adapter;
        // Without an adapter the tax is still saved, but the list and count are not refreshed.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            InvoiceManager.getInstance().setTaxCount(a.adapter.getItemCount());
        }
    }
}
