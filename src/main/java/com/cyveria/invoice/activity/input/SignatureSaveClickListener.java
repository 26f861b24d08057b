/*
 * Applies the signature chosen in InputAddSignatureActivity's list to InvoiceManager when the
 * first right toolbar button is pressed, then closes the screen.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import app.adapter.SignatureListAdapter;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Signature;
import com.cyveria.invoice.view.ToolbarView;

public final class SignatureSaveClickListener implements ToolbarView.OnToolbarRight1Click {
    public final InputAddSignatureActivity activity;

    public SignatureSaveClickListener(InputAddSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRight1Clicked(View view) {
        InputAddSignatureActivity activity = this.activity;
        SignatureListAdapter signatureListAdapter = activity.adapter;
        if (signatureListAdapter != null) {
            int i = signatureListAdapter.selectedPosition;
            // A selectedPosition of -1 means nothing is chosen, so null is passed to setSignature.
            Signature selected = i == -1 ? null : signatureListAdapter.signatures.get(i);
            InvoiceManager.getInstance().setSignature(selected);
            activity.setResult(-1);
            activity.finish();
        }
        // Without an adapter the screen closes with no result set.
        activity.finish();
    }
}
