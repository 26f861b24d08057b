package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes the whole paymentList in one transaction and returns the count from handleMultiple as an Integer.
 */
public final class PaymentListWriteCallable implements Callable {
    public final EstimateDaoImpl dao;
    public final List paymentList;

    public PaymentListWriteCallable(EstimateDaoImpl invoiceDaoImpl, List arrayList) {
        this.dao = invoiceDaoImpl;
        this.paymentList = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            int count = this.dao.paymentUpdateAdapter.handleMultiple(this.paymentList) + 0;
            // Only reached when handleMultiple returns. Otherwise endTransaction rolls back, so no payment from
            // the list is kept.
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
