/*
 * Clears the invoice-number error display whenever the watched text changes. Only afterTextChanged
 * acts; the other two callbacks are empty.
 */
package com.cyveria.invoice.activity.input;

import android.text.Editable;
import android.text.TextWatcher;

import app.util.ViewUtils;

public final class InvoiceInfoTextWatcher implements TextWatcher {
    public final InputInvoiceInfoActivity activity;

    public InvoiceInfoTextWatcher(InputInvoiceInfoActivity activity) {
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
        // Any edit hides the error, even one that leaves the number invalid, until the next save
        // attempt validates again.
        if (s != null) {
            ViewUtils.clearError(activity.numEdit, activity.errorGroup, activity.errorText);
        }
    }
}
