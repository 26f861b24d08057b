package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class BusinessRowInsertCallable implements Callable {
    public final BusinessEntity entity;
    public final EstimateDaoImpl dao;

    public BusinessRowInsertCallable(EstimateDaoImpl daoImpl, BusinessEntity businessEntity) {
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
            long e = this.dao.businessInsertAdapter2.insertAndReturnId(this.entity);
            roomDatabase.setTransactionSuccessful();
            return Long.valueOf(e);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
