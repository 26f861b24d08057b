/*
 * Inserts one TermsEntity through the DAO's termReplaceAdapter in a transaction and returns the
 * resulting row id as a Long. setTransactionSuccessful comes only after the insert, so a thrown
 * exception leaves the transaction to roll back in finally.
 */
package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class TaxInsertTask implements Callable {
    public final EstimateDaoImpl database;
    public final TermsEntity entity;

    public TaxInsertTask(EstimateDaoImpl database, TermsEntity entity) {
        this.database = database;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        RoomDatabase __db = this.database.database;
        __db.beginTransaction();
        try {
            long els = this.database.termReplaceAdapter.insertAndReturnId(this.entity);
            __db.setTransactionSuccessful();
            return Long.valueOf(els);
        } finally {
            __db.endTransaction();
        }
    }
}
