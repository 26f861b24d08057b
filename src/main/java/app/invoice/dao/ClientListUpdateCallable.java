package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClientListUpdateCallable implements Callable {
    public final List items;
    public final EstimateDaoImpl dao;

    public ClientListUpdateCallable(EstimateDaoImpl daoImpl, List list) {
        this.dao = daoImpl;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // The whole list goes through one handleMultiple() call inside one bracket, so a throw partway through
        // skips setTransactionSuccessful() for every item.
        roomDatabase.beginTransaction();
        try {
            int f = this.dao.clientUpdateAdapter.handleMultiple(this.items) + 0;
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(f);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
