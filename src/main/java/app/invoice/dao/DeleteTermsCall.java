package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Passes the whole list to itemsDeleteAdapter in one transaction, so it is applied all or
 * nothing. The int result is returned boxed.
 */
public final class DeleteTermsCall implements Callable {
    public final EstimateDaoImpl dao;
    public final List entities;

    public DeleteTermsCall(EstimateDaoImpl estimateDaoImpl, List arrayList) {
        this.dao = estimateDaoImpl;
        // The list is kept by reference, so changes made to it before call() runs are seen.
        this.entities = arrayList;
    }

    @Override
    public final Object call() {
        EstimateDaoImpl estimateDaoImpl = this.dao;
        RoomDatabase roomDatabase = estimateDaoImpl.database;
        // Unless setTransactionSuccessful is reached, endTransaction in finally rolls back every
        // row touched.
        roomDatabase.beginTransaction();
        try {
            int count = estimateDaoImpl.itemsDeleteAdapter.handleMultiple(this.entities) + 0;
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(count);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
