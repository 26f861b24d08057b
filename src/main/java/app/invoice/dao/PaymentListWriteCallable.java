package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes the whole paymentList in one transaction and returns the count from f as an Integer.
 */
public final class PaymentListWriteCallable implements Callable {
    public final EstimateDaoImpl dao;
    public final List paymentList;

    public PaymentListWriteCallable(EstimateDaoImpl invoiceDaoImpl, ArrayList arrayList) {
        this.dao = invoiceDaoImpl;
        this.paymentList = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            int count = this.dao.paymentListInsertionAdapter.f((List) this.paymentList) + 0;
            // Only reached when f returns. Otherwise endTransaction rolls back, so no payment from
            // the list is kept.
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
