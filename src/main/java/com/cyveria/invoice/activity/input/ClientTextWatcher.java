/*
 * Clears the name field's error display after any text change, so the error that
 * ClientSaveClickListener shows for an empty name disappears once the user types; the before and
 * on-change callbacks do nothing.
 */
package com.cyveria.invoice.activity.input;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ViewUtils;

public final class ClientTextWatcher implements TextWatcher {
    public final InputClientInfoActivity activity;

    public ClientTextWatcher(InputClientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable leaves the error shown.
        if (s != null) {
            InputClientInfoActivity activity = this.activity;
            ViewUtils.clearError(activity.nameEdit, activity.nameErrorGroup, activity.nameErrorText);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
