package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

// Applies the adapter to a whole list inside a transaction and returns the affected row count.
public final class BatchCountCallable implements Callable<Integer> {
    public final EstimateDaoImpl database;
    public final List items;

    /**
     * The list is stored by reference and not copied, so changes made to it before call runs are
     * what reach handleMultiple.
     */
    public BatchCountCallable(EstimateDaoImpl database, List items) {
        this.database = database;
        this.items = items;
    }

    /**
     * If handleMultiple throws, setTransactionSuccessful is skipped, but the finally block still runs endTransaction, so every beginTransaction is matched by an
     * endTransaction.
     */
    @Override
    public final Integer call() {
        RoomDatabase roomDatabase = database.database;
        roomDatabase.beginTransaction();
        try {
            int count = database.invoiceUpdater.handleMultiple(items);
            roomDatabase.setTransactionSuccessful();
            return count;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
