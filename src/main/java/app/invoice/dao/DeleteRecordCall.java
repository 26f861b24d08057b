/*
 * Holds the DAO and one BusinessEntity until call() deletes that entity inside a transaction on
 * the DAO's database.
 */
package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Runs businessDeleteAdapter.handle on one BusinessEntity in a transaction and returns its int result
 * boxed as an Integer.
 */
public final class DeleteRecordCall implements Callable {
    public final EstimateDaoImpl dao;
    public final BusinessEntity entity;

    public DeleteRecordCall(EstimateDaoImpl estimateDaoImpl, BusinessEntity businessEntity) {
        this.dao = estimateDaoImpl;
        this.entity = businessEntity;
    }

    @Override
    public final Object call() {
        EstimateDaoImpl estimateDaoImpl = this.dao;
        RoomDatabase roomDatabase = estimateDaoImpl.database;
        // If handle throws, setTransactionSuccessful is skipped, so endTransaction in the finally
        // block rolls the delete back and the exception reaches the caller.
        roomDatabase.beginTransaction();
        try {
            int count = estimateDaoImpl.businessDeleteAdapter.handle(this.entity) + 0;
            roomDatabase.setTransactionSuccessful();
            // The finally block still runs after this return, committing the transaction before
            // the count reaches the caller.
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
