/*
 * Runs the DAO's taxUpdateAdapter over a whole list inside one transaction and returns the count
 * of affected rows as an Integer.
 */
package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaxListInsertTask implements Callable {
    public final EstimateDaoImpl database;
    public final List items;

    public TaxListInsertTask(EstimateDaoImpl database, List items) {
        this.database = database;
        this.items = items;
    }

    @Override
    public final Object call() {
        RoomDatabase __db = this.database.database;
        __db.beginTransaction();
        try {
            // handleMultiple sums the rows changed across the items, so an empty list returns 0.
            // Any exception skips setTransactionSuccessful and rolls back every item.
            Integer valueOf = Integer.valueOf(this.database.taxUpdateAdapter.handleMultiple(this.items) + 0);
            __db.setTransactionSuccessful();
            return valueOf;
        } finally {
            __db.endTransaction();
        }
    }
}
