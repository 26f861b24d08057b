package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes the whole termsList in one transaction and returns the count from handleMultiple as an Integer.
 */
public final class TermsListWriteCallable implements Callable {
    public final EstimateDaoImpl dao;
    public final List termsList;

    public TermsListWriteCallable(EstimateDaoImpl invoiceDaoImpl, List arrayList) {
        this.dao = invoiceDaoImpl;
        this.termsList = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            int count = this.dao.termUpdateAdapter.handleMultiple(this.termsList) + 0;
            // Only reached when handleMultiple returns. Otherwise endTransaction rolls back, so no item of the
            // list is kept.
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
