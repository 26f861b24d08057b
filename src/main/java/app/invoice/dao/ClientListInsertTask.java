package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClientListInsertTask implements Callable {
    public final EstimateDaoImpl database;
    public final List items;

    public ClientListInsertTask(EstimateDaoImpl database, List items) {
        this.database = database;
        this.items = items;
    }

    @Override
    public final Object call() {
        RoomDatabase __db = this.database.database;
        // One transaction covers the whole list, so any failing item rolls all of them back; the
        // updated count is returned boxed.
        __db.beginTransaction();
        try {
            Integer valueOf = Integer.valueOf(this.database.businessUpdateAdapter.handleMultiple(this.items) + 0);
            __db.setTransactionSuccessful();
            return valueOf;
        } finally {
            __db.endTransaction();
        }
    }
}
