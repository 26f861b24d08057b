/*
 * Clears the validation error on the estimate number field whenever its text changes, so an error
 * from a failed save disappears as the user edits.
 */
package com.cyveria.invoice.activity.input;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ViewUtils;

public final class EstimateNameTextWatcher implements TextWatcher {
    public final InputEstimateInfoActivity activity;

    public EstimateNameTextWatcher(InputEstimateInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts; the other two callbacks are empty.
        if (s == null) {
            return;
        }
        InputEstimateInfoActivity a = activity;
        ViewUtils.clearError(a.numEdit, a.errorGroup, a.errorText);
    }
}
