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
     * what reach f.
     */
    public BatchCountCallable(EstimateDaoImpl database, ArrayList items) {
        this.database = database;
        this.items = items;
    }

    /**
     * If f throws, k is skipped, but the finally block still runs i, so every c is matched by an
     * i.
     */
    @Override
    public final Integer call() {
        RoomDatabase roomDatabase = database.database;
        roomDatabase.c();
        try {
            int count = database.itemUpdateAdapter.f(items);
            roomDatabase.k();
            return count;
        } finally {
            roomDatabase.i();
        }
    }
}
