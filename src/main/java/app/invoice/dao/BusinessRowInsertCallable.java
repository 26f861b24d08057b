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
        // i() in finally runs even if the insert throws. k() only follows a normal return, whose
        // long is boxed as Long.
        roomDatabase.c();
        try {
            long e = this.dao.businessRowInsertAdapter.e(this.entity);
            roomDatabase.k();
            return Long.valueOf(e);
        } finally {
            roomDatabase.i();
        }
    }
}
