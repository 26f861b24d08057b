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
     * If insertAndReturnId throws, setTransactionSuccessful is skipped, but the finally block still runs endTransaction, so every beginTransaction is matched by an
     * endTransaction.
     */
    @Override
    public final Long call() {
        RoomDatabase roomDatabase = database.database;
        roomDatabase.beginTransaction();
        try {
            long rowId = database.paymentInsertAdapter.insertAndReturnId(payment);
            roomDatabase.setTransactionSuccessful();
            return rowId;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
