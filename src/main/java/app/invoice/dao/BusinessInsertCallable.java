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
        // i() in finally runs even if the insert throws. k() only follows a normal return, whose
        // long is boxed as Long.
        roomDatabase.c();
        try {
            long e = this.dao.businessInsertAdapter.e(this.entity);
            roomDatabase.k();
            return Long.valueOf(e);
        } finally {
            roomDatabase.i();
        }
    }
}
