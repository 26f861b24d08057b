package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class BusinessInsertCallable implements Callable {
    public final BusinessEntity entity;
    public final EstimateDaoImpl dao;

    public BusinessInsertCallable(EstimateDaoImpl daoImpl, BusinessEntity businessEntity) {
        this.dao = daoImpl;
        this.entity = businessEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // endTransaction() in finally runs even if the insert throws. setTransactionSuccessful() only follows a normal return, whose
        // long is boxed as Long.
        roomDatabase.beginTransaction();
        try {
            long e = this.dao.businessInsertAdapter.insertAndReturnId(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Long.valueOf(e);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
