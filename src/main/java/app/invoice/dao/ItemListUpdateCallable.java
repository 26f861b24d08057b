package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ItemListUpdateCallable implements Callable {
    public final List items;
    public final EstimateDaoImpl dao;

    public ItemListUpdateCallable(EstimateDaoImpl daoImpl, ArrayList list) {
        this.dao = daoImpl;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // All items pass through one f() call inside one bracket, so a throw on any item skips k()
        // for the whole list.
        roomDatabase.c();
        try {
            int f = this.dao.itemsUpdateAdapter.f(this.items) + 0;
            roomDatabase.k();
            return Integer.valueOf(f);
        } finally {
            roomDatabase.i();
        }
    }
}
