package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Performs one write for the terms entity inside a transaction and returns the long from insertAndReturnId as a
 * Long.
 */
public final class TermsInsertCallable implements Callable {
    public final EstimateDaoImpl dao;
    public final TermsEntity terms;

    public TermsInsertCallable(EstimateDaoImpl invoiceDaoImpl, TermsEntity termsEntity) {
        this.dao = invoiceDaoImpl;
        this.terms = termsEntity;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            long rowId = this.dao.termInsertAdapter.insertAndReturnId(this.terms);
            // If insertAndReturnId throws, this is skipped and the finally block rolls the write back.
            roomDatabase.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
