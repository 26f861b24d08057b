/*
 * Stores each new rate text on the activity's working item, then calls updateAmounts so the shown
 * totals follow; null text is skipped.
 */
package com.cyveria.invoice.activity.input;

import com.cyveria.invoice.view.EditTextView;

public final class InputItemsRateListener implements EditTextView.OnAfterTextChangedListener {
    public final InputItemsInfoActivity activity;

    public InputItemsRateListener(InputItemsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(String text) {
        if (text != null) {
            this.activity.item.setRate(text);
            this.activity.updateAmounts();
        }
    }
}
