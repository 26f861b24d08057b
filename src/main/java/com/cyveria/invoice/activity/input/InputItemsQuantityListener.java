/*
 * Stores each new quantity text on the activity's working item, then calls updateAmounts to
 * refresh the shown totals; null text is skipped.
 */
package com.cyveria.invoice.activity.input;

import com.cyveria.invoice.view.EditTextView;

public final class InputItemsQuantityListener implements EditTextView.OnAfterTextChangedListener {
    public final InputItemsInfoActivity activity;

    public InputItemsQuantityListener(InputItemsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(String text) {
        if (text != null) {
            this.activity.item.setQuantity(text);
            this.activity.updateAmounts();
        }
    }
}
