/*
 * Inserts one PaymentEntity through the DAO's paymentInsertAdapter2 in its own transaction and
 * returns the new row id boxed as a Long. If the insert throws, endTransaction runs without the
 * success mark and the write is rolled back.
 */
package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class ExpenseInsertTask implements Callable {
    public final EstimateDaoImpl database;
    public final PaymentEntity entity;

    public ExpenseInsertTask(EstimateDaoImpl database, PaymentEntity entity) {
        this.database = database;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        RoomDatabase __db = this.database.database;
        __db.beginTransaction();
        try {
            long els = this.database.paymentInsertAdapter2.insertAndReturnId(this.entity);
            __db.setTransactionSuccessful();
            return Long.valueOf(els);
        } finally {
            __db.endTransaction();
        }
    }
}
