/*
 * Handles the popup menu for one tax row. Delete builds a confirmation dialog whose positive
 * button runs TaxDeleteCallback for this tax. Edit passes the tax to InputAddTaxActivity.editTax.
 */
package com.cyveria.invoice.activity.input;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;

import com.cyveria.invoice.model.Tax;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class TaxItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final TaxAdapterListener owner;
    public final Tax tax;

    public TaxItemMenuListener(TaxAdapterListener owner, Tax tax, int position) {
        this.owner = owner;
        this.tax = tax;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_delete: {
                InputAddTaxActivity activity = owner.activity;
                TaxDeleteCallback callback = new TaxDeleteCallback(activity, tax);
                DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
                builder.setTitle(R.string.delete_items_title, null);
                // The positive button wraps the delete callback in a DialogConfirmListener; cancel
                // gets no listener.
                builder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(callback));
                builder.setNegativeButton(R.string.global_cancel, null, null);
                builder.dialog.build();
                break;
            }
            case R.id.item_edit: {
                InputAddTaxActivity.editTax(owner.activity, tax);
                break;
            }
        }
        // Returns true for every item id, including ones not matched above, so each click is
        // reported as handled.
        return true;
    }
}
