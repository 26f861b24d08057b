package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class InvoiceRowInsertCallable implements Callable {
    public final InvoiceEntity entity;
    public final EstimateDaoImpl dao;

    public InvoiceRowInsertCallable(EstimateDaoImpl daoImpl, InvoiceEntity invoiceEntity) {
        this.dao = daoImpl;
        this.entity = invoiceEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // endTransaction() in finally runs even if the invoice insert throws. setTransactionSuccessful() only follows a normal return,
        // whose long is boxed as Long.
        roomDatabase.beginTransaction();
        try {
            long e = this.dao.invoiceInsertAdapter.insertAndReturnId(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Long.valueOf(e);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
