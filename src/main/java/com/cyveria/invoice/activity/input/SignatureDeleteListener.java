/*
 * Runs after the user confirms deleting a signature from InputAddSignatureActivity. It submits a
 * SignatureSaveTask for that signature to the app's executor, then drops the signature from the
 * screen's list and updates the stored signature count.
 */
package com.cyveria.invoice.activity.input;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.SignatureSaveTask;
import com.cyveria.invoice.model.Signature;

import app.adapter.SignatureListAdapter;
import app.dialog3.DialogHelper;

public final class SignatureDeleteListener implements DialogHelper.TextCallback {
    public final InputAddSignatureActivity activity;
    public final Signature signature;

    public SignatureDeleteListener(InputAddSignatureActivity activity, Signature signature) {
        this.activity = activity;
        this.signature = signature;
    }

    @Override
    public final void onTextConfirmed(String str) {
        Signature signature = this.signature;
        InvoiceManager.getInstance();
        // The task runs on the executor, so the list is updated without waiting for it to finish.
        App.instance.executor.execute(new SignatureSaveTask(signature));
        InputAddSignatureActivity activity = this.activity;
        SignatureListAdapter signatureListAdapter = activity.adapter;
        if (signatureListAdapter != null) {
            signatureListAdapter.signatures.remove(signature);
            activity.adapter.notifyDataSetChanged();
            // The count is read after the removal, so deleting one of three signatures stores 2.
            InvoiceManager.getInstance().setSignatureCount(activity.adapter.getItemCount());
        }
    }
}
