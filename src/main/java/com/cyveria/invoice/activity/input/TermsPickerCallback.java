/*
 * Holds the add-terms activity for the terms adapter's listener, and declares no methods of its
 * own.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.TermsAdapter;

public final class TermsPickerCallback implements TermsAdapter.TermsListener {
    public final InputAddTermsActivity activity;

    public TermsPickerCallback(InputAddTermsActivity activity) {
        this.activity = activity;
    }
}
