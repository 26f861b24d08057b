package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

// Inserts a payment inside a transaction and returns the new row id.
public final class PaymentInsertCallable implements Callable<Long> {
    /**
     * This field holds the DAO, not the RoomDatabase; the RoomDatabase is read from the DAO's own
     * database field.
     */
    public final EstimateDaoImpl database;
    public final PaymentEntity payment;

    public PaymentInsertCallable(EstimateDaoImpl database, PaymentEntity payment) {
        this.database = database;
        this.payment = payment;
    }

    /**
     * If e throws, k is skipped, but the finally block still runs i, so every c is matched by an
     * i.
     */
    @Override
    public final Long call() {
        RoomDatabase roomDatabase = database.database;
        roomDatabase.c();
        try {
            long rowId = database.paymentInsertionAdapter.e(payment);
            roomDatabase.k();
            return rowId;
        } finally {
            roomDatabase.i();
        }
    }
}
