/*
 * Inserts one SignatureEntity through the DAO's signatureReplaceAdapter inside a transaction and
 * returns the row id as a Long. The transaction is marked successful only after the insert
 * returns, so an exception rolls it back.
 */
package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class ClientInsertTask implements Callable {
    public final EstimateDaoImpl database;
    public final SignatureEntity entity;

    public ClientInsertTask(EstimateDaoImpl database, SignatureEntity entity) {
        this.database = database;
        this.entity = entity;
    }

    @Override
    public final Object call() {
        RoomDatabase __db = this.database.database;
        __db.beginTransaction();
        try {
            long els = this.database.signatureReplaceAdapter.insertAndReturnId(this.entity);
            __db.setTransactionSuccessful();
            return Long.valueOf(els);
        } finally {
            __db.endTransaction();
        }
    }
}
