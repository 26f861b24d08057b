/*
 * Stores or drops one estimate. run() stamps it with status -1 and the current time. It then
 * deletes it if its earlier status was 0, otherwise it inserts or replaces it. Last it puts the
 * estimate's name with 0 into the manager's estimateNameStatus map and posts event 310.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Estimate;

import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventLogger;

public final class EstimateSaveTask implements Runnable {
    public final Estimate estimate;

    public EstimateSaveTask(Estimate estimate) {
        this.estimate = estimate;
    }

    @Override
    public final void run() {
        Estimate estimateTempSave = this.estimate;
        // The old status must be read before setStatus(-1), or the delete branch could never be
        // taken.
        int oldStatus = estimateTempSave.getStatus();
        estimateTempSave.setStatus(-1);
        estimateTempSave.setUpdateTime(System.currentTimeMillis());
        if (oldStatus == 0) {
            InvoiceRepositoryHolder.getInstance().repository.delete(estimateTempSave).blockingGet();
        } else {
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceEstimate(estimateTempSave).blockingGet();
        }
        InvoiceManager.getInstance().estimateNameStatus.put(estimateTempSave.getName(), 0);
        EventLogger.post(310, null);
    }
}
