package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class InvoiceUpdateCallable implements Callable {
    public final InvoiceEntity entity;
    public final EstimateDaoImpl dao;

    public InvoiceUpdateCallable(EstimateDaoImpl daoImpl, InvoiceEntity invoiceEntity) {
        this.dao = daoImpl;
        this.entity = invoiceEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // endTransaction() sits in finally, so it runs whether the delete returns or throws. setTransactionSuccessful() is reached
        // only when the delete returns.
        roomDatabase.beginTransaction();
        try {
            int e = this.dao.invoiceDeleteAdapter.handle(this.entity) + 0;
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(e);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
