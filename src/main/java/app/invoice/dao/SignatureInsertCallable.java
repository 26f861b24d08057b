package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

// Inserts a signature inside a transaction and returns the new row id.
public final class SignatureInsertCallable implements Callable<Long> {
    /**
     * This field holds the DAO, not the RoomDatabase; the RoomDatabase is read from the DAO's own
     * database field.
     */
    public final EstimateDaoImpl database;
    public final SignatureEntity signature;

    public SignatureInsertCallable(EstimateDaoImpl database, SignatureEntity signature) {
        this.database = database;
        this.signature = signature;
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
            long rowId = database.signatureInsertionAdapter.e(signature);
            roomDatabase.k();
            return rowId;
        } finally {
            roomDatabase.i();
        }
    }
}
