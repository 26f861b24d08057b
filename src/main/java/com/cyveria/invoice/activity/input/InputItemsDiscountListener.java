/*
 * Stores each new discount text on the activity's working item and then calls updateAmounts to
 * refresh the shown totals; null text is ignored.
 */
package com.cyveria.invoice.activity.input;

import com.cyveria.invoice.view.EditTextView;

public final class InputItemsDiscountListener implements EditTextView.OnAfterTextChangedListener {
    public final InputItemsInfoActivity activity;

    public InputItemsDiscountListener(InputItemsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(String text) {
        if (text != null) {
            this.activity.item.setDiscountValue(text);
            this.activity.updateAmounts();
        }
    }
}
