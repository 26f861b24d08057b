/*
 * Save handler for the add-tax screen. It gathers the taxes at the adapter's checked positions,
 * passes them to InvoiceManager, sets RESULT_OK and closes the screen.
 */
package com.cyveria.invoice.activity.input;

import android.app.Activity;
import android.view.View;

import app.adapter.TaxListAdapter2;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Tax;
import com.cyveria.invoice.view.ToolbarView;

import java.util.ArrayList;

public final class AddTaxSaveClickListener implements ToolbarView.OnToolbarRight1Click {
    public final InputAddTaxActivity activity;

    public AddTaxSaveClickListener(InputAddTaxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight1Clicked(View v) {
        InputAddTaxActivity a = activity;
        TaxListAdapter2 ad = a.adapter;
        if (ad != null) {
            ArrayList<Tax> selected = new ArrayList<>();
            // Each checked position is an index into the adapter's tax list, and the selection
            // keeps checkedPositions' iteration order.
            for (Integer pos : ad.checkedPositions) {
                selected.add(ad.taxes.get(pos));
            }
            InvoiceManager.getInstance().setTaxes(selected);
            a.setResult(Activity.RESULT_OK);
        }
        // The screen closes even without an adapter, and then no result is set.
        a.finish();
    }
}
