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
        // i() in finally runs even if the invoice insert throws. k() only follows a normal return,
        // whose long is boxed as Long.
        roomDatabase.c();
        try {
            long e = this.dao.invoiceInsertAdapter.e(this.entity);
            roomDatabase.k();
            return Long.valueOf(e);
        } finally {
            roomDatabase.i();
        }
    }
}
