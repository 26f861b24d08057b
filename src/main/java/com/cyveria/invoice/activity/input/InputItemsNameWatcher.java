/*
 * After each edit of the item name field, clears its error state, so the empty-name error set by
 * the save check goes away once the user types. The other two callbacks do nothing.
 */
package com.cyveria.invoice.activity.input;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ViewUtils;

public final class InputItemsNameWatcher implements TextWatcher {
    public final InputItemsInfoActivity activity;

    public InputItemsNameWatcher(InputItemsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable != null) {
            ViewUtils.clearError(this.activity.nameEdit, this.activity.nameErrorGroup, this.activity.nameErrorText);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        
    }
}
