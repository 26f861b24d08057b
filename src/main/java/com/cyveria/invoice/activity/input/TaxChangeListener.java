/*
 * After each change, copies the tax field's text into the item being edited in
 * InputItemsInfoActivity and has the activity recompute its amounts; null text changes nothing.
 */
package com.cyveria.invoice.activity.input;

import com.cyveria.invoice.view.EditTextView;

public final class TaxChangeListener implements EditTextView.OnAfterTextChangedListener {
    public final InputItemsInfoActivity activity;

    public TaxChangeListener(InputItemsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(String text) {
        if (text != null) {
            InputItemsInfoActivity activity = this.activity;
            activity.item.setTaxValue(text);
            activity.updateAmounts();
        }
    }
}
