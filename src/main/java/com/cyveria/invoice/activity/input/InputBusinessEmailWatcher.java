/*
 * After each edit of the business email field, clears that field's error state, so an error shown
 * by the save check goes away once the user types again. The before-change and on-change callbacks
 * do nothing.
 */
package com.cyveria.invoice.activity.input;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ViewUtils;

public final class InputBusinessEmailWatcher implements TextWatcher {
    public final InputBusinessInfoActivity activity;

    public InputBusinessEmailWatcher(InputBusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        if (editable != null) {
            ViewUtils.clearError(this.activity.emailEdit, this.activity.emailErrorGroup, this.activity.emailErrorText);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        
    }
}
