/*
 * Saves two businesses, then lets the invoice manager react. Both are inserted or replaced and
 * each write is waited on, so both are done before ensurePrimaryBusiness and then
 * migrateInvoiceData run on the manager. Event 305 is posted last.
 */
package com.cyveria.invoice;

import com.cyveria.invoice.model.Business;

import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventLogger;

public final class BusinessSaveTask implements Runnable {
    public final InvoiceManager manager;
    public final Business business;
    public final Business secondBusiness;

    public BusinessSaveTask(InvoiceManager manager, Business business, Business secondBusiness) {
        this.manager = manager;
        this.business = business;
        this.secondBusiness = secondBusiness;
    }

    @Override
    public final void run() {
        InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusiness(business).blockingGet();
        InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusiness(secondBusiness).blockingGet();
        InvoiceManager manager = this.manager;
        manager.ensurePrimaryBusiness();
        manager.migrateInvoiceData();
        EventLogger.post(305, null);
    }
}
