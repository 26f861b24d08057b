package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class ClientUpdateCallable implements Callable {
    public final ClientEntity entity;
    public final EstimateDaoImpl dao;

    public ClientUpdateCallable(EstimateDaoImpl daoImpl, ClientEntity clientEntity) {
        this.dao = daoImpl;
        this.entity = clientEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // i() in finally runs whether or not the client update throws. k() is reached only when it
        // returns.
        roomDatabase.c();
        try {
            int e = this.dao.clientUpdateAdapter.e(this.entity) + 0;
            roomDatabase.k();
            return Integer.valueOf(e);
        } finally {
            roomDatabase.i();
        }
    }
}
