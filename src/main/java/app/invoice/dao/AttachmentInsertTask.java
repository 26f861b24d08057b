/*
 * Inserts one TaxEntity through the DAO's taxInsertAdapter inside a transaction and returns the
 * new row id as a Long. The success mark is set only after the insert returns, so if it throws,
 * the transaction rolls back.
 */
package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class AttachmentInsertTask implements Callable {
    public final EstimateDaoImpl database;
    public final TaxEntity entity;

    public AttachmentInsertTask(EstimateDaoImpl database, TaxEntity entity) {
        this.database = database;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        RoomDatabase __db = this.database.database;
        __db.beginTransaction();
        try {
            long els = this.database.taxInsertAdapter.insertAndReturnId(this.entity);
            __db.setTransactionSuccessful();
            return Long.valueOf(els);
        } finally {
            __db.endTransaction();
        }
    }
}
