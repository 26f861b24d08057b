package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ItemListUpdateCallable implements Callable {
    public final List items;
    public final EstimateDaoImpl dao;

    public ItemListUpdateCallable(EstimateDaoImpl daoImpl, List list) {
        this.dao = daoImpl;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // All items pass through one handleMultiple() call inside one bracket, so a throw on any item skips setTransactionSuccessful()
        // for the whole list.
        roomDatabase.beginTransaction();
        try {
            int f = this.dao.itemUpdateAdapter.handleMultiple(this.items) + 0;
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(f);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
