/*
 * Clears the error display of the phone field whenever its text changes, so an earlier validation
 * message goes away once the user edits; the other two callbacks do nothing.
 */
package com.cyveria.invoice.activity.input;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ViewUtils;

public final class ClientFieldWatcherTwo implements TextWatcher {
    public final InputClientInfoActivity activity;

    public ClientFieldWatcherTwo(InputClientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Only a null Editable is skipped; an emptied field still clears the error.
        if (editable != null) {
            InputClientInfoActivity inputClientInfoActivity = activity;
            ViewUtils.clearError(inputClientInfoActivity.phoneEdit, inputClientInfoActivity.phoneErrorGroup, inputClientInfoActivity.phoneErrorText);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
