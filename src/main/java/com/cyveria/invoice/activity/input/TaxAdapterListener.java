/*
 * Holds the add-tax activity for tax list adapter callbacks; TaxItemMenuListener reads that
 * activity through this field.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.TaxListAdapter2;

public final class TaxAdapterListener implements TaxListAdapter2.OnTaxClickListener {
    public final InputAddTaxActivity activity;

    public TaxAdapterListener(InputAddTaxActivity activity) {
        this.activity = activity;
    }
}
