package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class ContactUpdateCallable implements Callable {
    public final EstimateEntity entity;
    public final EstimateDaoImpl dao;

    public ContactUpdateCallable(EstimateDaoImpl daoImpl, EstimateEntity estimateEntity) {
        this.dao = daoImpl;
        this.entity = estimateEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // endTransaction() in finally runs on both return and throw. setTransactionSuccessful() is skipped if the estimate delete
        // throws.
        roomDatabase.beginTransaction();
        try {
            int e = this.dao.estimateDeleteAdapter.handle(this.entity) + 0;
            roomDatabase.setTransactionSuccessful();
            return Integer.valueOf(e);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
