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
        // i() sits in finally, so it runs whether the update returns or throws. k() is reached
        // only when the update returns.
        roomDatabase.c();
        try {
            int e = this.dao.invoiceUpdateAdapter.e(this.entity) + 0;
            roomDatabase.k();
            return Integer.valueOf(e);
        } finally {
            roomDatabase.i();
        }
    }
}
