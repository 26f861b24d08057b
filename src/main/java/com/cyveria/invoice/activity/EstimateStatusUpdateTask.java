/*
 * Updates the estimate held by InvoiceManager. It stamps status -1 and the current time, then
 * deletes or re-stores the estimate, marks its name with 0 in estimateNameStatus, and posts events
 * 310 and 304. blockingGet waits for each repository call, so the task runs on
 * App.instance.executor.
 */
package com.cyveria.invoice.activity;

import event.EventLogger;
import app.invoice.dao.InvoiceRepositoryHolder;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Estimate;

public final class EstimateStatusUpdateTask implements Runnable {

    @Override
    public void run() {
        Estimate e = InvoiceManager.getInstance().getEstimate();
        // The old status is read before it is overwritten, because the branch below depends on it.
        int status = e.getStatus();
        e.setStatus(-1);
        e.setUpdateTime(System.currentTimeMillis());
        // an estimate with status 0 is removed, any other is stored again with status -1
        if (status == 0) {
            InvoiceRepositoryHolder.getInstance().repository.delete(e).blockingGet();
        } else {
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceEstimate(e).blockingGet();
        }
        InvoiceManager.getInstance().estimateNameStatus.put(e.getName(), 0);
        EventLogger.post(310, null);
        EventLogger.post(304, null);
    }
}
