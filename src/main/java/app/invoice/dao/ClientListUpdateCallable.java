package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ClientListUpdateCallable implements Callable {
    public final List items;
    public final EstimateDaoImpl dao;

    public ClientListUpdateCallable(EstimateDaoImpl daoImpl, ArrayList list) {
        this.dao = daoImpl;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // The whole list goes through one f() call inside one bracket, so a throw partway through
        // skips k() for every item.
        roomDatabase.c();
        try {
            int f = this.dao.clientUpdateAdapter.f(this.items) + 0;
            roomDatabase.k();
            return Integer.valueOf(f);
        } finally {
            roomDatabase.i();
        }
    }
}
