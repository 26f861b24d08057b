/*
 * Links SignatureListAdapter's selection listener to InputAddSignatureActivity by holding a
 * reference to that activity.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.SignatureListAdapter;

public final class SignatureItemListener implements SignatureListAdapter.OnSignatureSelectListener {
    public final InputAddSignatureActivity activity;

    public SignatureItemListener(InputAddSignatureActivity activity) {
        this.activity = activity;
    }
}
