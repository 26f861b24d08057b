/*
 * Loads the signatures stored for the activity's createTime and moves the currently selected one
 * to the front before handing the list to the UI thread. If InvoiceManager holds a selected
 * signature, the stored entry with the same create time is removed and the selected object
 * inserted at index 0. That keeps it from appearing twice and makes it selection position 0; with
 * no selection the position stays -1. On the UI thread the adapter list is replaced, the item
 * count saved to InvoiceManager, and the empty layout set to status 1001.
 */
package com.cyveria.invoice.activity.input;

import app.adapter.SignatureListAdapter;
import app.invoice.dao.InvoiceRepositoryHolder;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.InvoiceRepository;
import com.cyveria.invoice.model.Signature;
import com.cyveria.invoice.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public final class LoadSignaturesTask implements Runnable {
    public final InputAddSignatureActivity activity;

    public LoadSignaturesTask(InputAddSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        InvoiceRepository repo = InvoiceRepositoryHolder.getInstance().repository;
        final List<Signature> signatureList = repo.getAllSignature(activity.createTime);

        int position = -1;
        Signature selectedSignature = InvoiceManager.getInstance().getSignature();
        if (selectedSignature != null) {
            boolean found = false;
            for (int i = 0; i < signatureList.size(); i++) {
                Signature signature = signatureList.get(i);
                // Only the first match is removed; the break stops the loop right after the list
                // shifts.
                if (selectedSignature.getCreateTime() == signature.getCreateTime()) {
                    signatureList.remove(i);
                    found = true;
                    break;
                }
            }
            if (!found) {
                // With no stored match the selected signature's create time is reset to 0 before
                // it is listed first.
                selectedSignature.setCreateTime(0L);
            }
            position = 0;
            signatureList.add(0, selectedSignature);
        }

        final int position2 = position;
        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                SignatureListAdapter signatureListAdapter = activity.adapter;
                InputAddSignatureActivity inputAddSignatureActivity = activity;
                // With no adapter the list and count are skipped, but the empty layout is still
                // updated.
                if (signatureListAdapter != null) {
                    signatureListAdapter.selectedPosition = position2;
                    ArrayList dataList = signatureListAdapter.signatures;
                    dataList.clear();
                    if (signatureList != null) {
                        dataList.addAll(signatureList);
                    }
                    signatureListAdapter.notifyDataSetChanged();
                    // The count is read after the refill, so it includes the selected signature
                    // inserted at the front.
                    InvoiceManager.getInstance().setSignatureCount(inputAddSignatureActivity.adapter.getItemCount());
                }
                EmptyLayout emptyLayout = inputAddSignatureActivity.emptyLayout;
                if (emptyLayout != null) {
                    emptyLayout.setEmptyStatus(1001);
                }
            }
        });
    }

}
