package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Performs one write inside a transaction and returns the long from insertAndReturnId boxed as a Long.
 */
public final class TaxInsertCallable implements Callable {
    public final EstimateDaoImpl dao;
    public final ItemsEntity item;

    public TaxInsertCallable(EstimateDaoImpl invoiceDaoImpl, ItemsEntity itemsEntity) {
        this.dao = invoiceDaoImpl;
        this.item = itemsEntity;
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.beginTransaction();
        try {
            long rowId = this.dao.itemInsertAdapter.insertAndReturnId(this.item);
            // If insertAndReturnId throws, this is skipped and the finally block rolls the write back.
            roomDatabase.setTransactionSuccessful();
            return Long.valueOf(rowId);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
