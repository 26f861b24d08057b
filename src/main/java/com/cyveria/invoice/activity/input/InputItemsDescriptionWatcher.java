/*
 * After each edit of the item description, refreshes the character count hint beside it through
 * ViewUtils.updateCharCount. The before-change and on-change callbacks are empty.
 */
package com.cyveria.invoice.activity.input;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ViewUtils;

public final class InputItemsDescriptionWatcher implements TextWatcher {
    public final InputItemsInfoActivity activity;

    public InputItemsDescriptionWatcher(InputItemsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable != null) {
            ViewUtils.updateCharCount(this.activity.detailEdit, this.activity.detailHint);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        
    }
}
