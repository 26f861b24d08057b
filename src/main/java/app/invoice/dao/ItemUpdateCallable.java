package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class ItemUpdateCallable implements Callable {
    public final ItemsEntity entity;
    public final EstimateDaoImpl dao;

    public ItemUpdateCallable(EstimateDaoImpl daoImpl, ItemsEntity itemsEntity) {
        this.dao = daoImpl;
        this.entity = itemsEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // i() in finally runs whether or not the item update throws. k() is reached only when it
        // returns.
        roomDatabase.c();
        try {
            int e = this.dao.itemsUpdateAdapter.e(this.entity) + 0;
            roomDatabase.k();
            return Integer.valueOf(e);
        } finally {
            roomDatabase.i();
        }
    }
}
