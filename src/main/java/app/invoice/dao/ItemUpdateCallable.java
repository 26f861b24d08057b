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
        // endTransaction() in finally runs whether or not the item delete throws. setTransactionSuccessful() is reached only when it
        // returns.
        roomDatabase.beginTransaction();
        try {
            int e = this.dao.itemsDeleteAdapter.handle(this.entity) + 0;
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(e);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
