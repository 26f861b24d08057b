package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Runs taxReplaceAdapter on one TaxEntity inside its own transaction and returns the long result
 * boxed as a Long.
 */
public final class InsertEntityCall implements Callable {
    public final EstimateDaoImpl dao;
    public final TaxEntity entity;

    public InsertEntityCall(EstimateDaoImpl estimateDaoImpl, TaxEntity taxEntity) {
        this.dao = estimateDaoImpl;
        this.entity = taxEntity;
    }

    @Override
    public final Object call() {
        EstimateDaoImpl estimateDaoImpl = this.dao;
        RoomDatabase roomDatabase = estimateDaoImpl.database;
        // If the adapter call throws, setTransactionSuccessful is never reached, and
        // endTransaction in finally rolls back.
        roomDatabase.beginTransaction();
        try {
            long rowId = estimateDaoImpl.taxReplaceAdapter.insertAndReturnId(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
