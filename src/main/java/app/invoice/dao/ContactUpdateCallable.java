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
        // i() in finally runs on both return and throw. k() is skipped if the estimate update
        // throws.
        roomDatabase.c();
        try {
            int e = this.dao.estimateUpdateAdapter.e(this.entity) + 0;
            roomDatabase.k();
            return Integer.valueOf(e);
        } finally {
            roomDatabase.i();
        }
    }
}
