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
        // endTransaction() in finally runs whether or not the client delete throws. setTransactionSuccessful() is reached only when it
        // returns.
        roomDatabase.beginTransaction();
        try {
            int e = this.dao.clientDeleteAdapter.handle(this.entity) + 0;
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(e);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
