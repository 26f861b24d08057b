package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ExpenseListInsertTask implements Callable {
    public final EstimateDaoImpl database;
    public final List items;

    public ExpenseListInsertTask(EstimateDaoImpl database, List items) {
        this.database = database;
        this.items = items;
    }

    @Override
    public final Object call() {
        RoomDatabase __db = this.database.database;
        __db.beginTransaction();
        try {
            // One transaction covers the whole list, so a failure on any item rolls all of them
            // back; the updated count is returned boxed.
            Integer valueOf = Integer.valueOf(this.database.estimateUpdater.handleMultiple(this.items) + 0);
            __db.setTransactionSuccessful();
            return valueOf;
        } finally {
            __db.endTransaction();
        }
    }
}
