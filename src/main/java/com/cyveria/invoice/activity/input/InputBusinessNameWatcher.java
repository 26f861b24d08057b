/*
 * After each edit of the business name field, clears that field's error state, so the empty-name
 * error from the save check disappears as soon as the user types. The before-change and on-change
 * callbacks are left empty.
 */
package com.cyveria.invoice.activity.input;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ViewUtils;

public final class InputBusinessNameWatcher implements TextWatcher {
    public final InputBusinessInfoActivity activity;

    public InputBusinessNameWatcher(InputBusinessInfoActivity activity) {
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
