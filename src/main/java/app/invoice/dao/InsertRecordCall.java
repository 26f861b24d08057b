/*
 * Holds the DAO and one AttachmentEntity until call() inserts it, with the insert and its commit
 * kept together in one transaction.
 */
package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Runs attachmentInsertAdapter on one AttachmentEntity in a transaction and returns the
 * adapter's long result boxed as a Long.
 */
public final class InsertRecordCall implements Callable {
    public final EstimateDaoImpl dao;
    public final AttachmentEntity entity;

    public InsertRecordCall(EstimateDaoImpl estimateDaoImpl, AttachmentEntity attachmentEntity) {
        this.dao = estimateDaoImpl;
        this.entity = attachmentEntity;
    }

    @Override
    public final Object call() {
        EstimateDaoImpl estimateDaoImpl = this.dao;
        RoomDatabase roomDatabase = estimateDaoImpl.database;
        // The transaction commits only if insertAndReturnId returns normally. A throw bypasses
        // setTransactionSuccessful, so endTransaction undoes the insert.
        roomDatabase.beginTransaction();
        try {
            long rowId = estimateDaoImpl.attachmentInsertAdapter.insertAndReturnId(this.entity);
            roomDatabase.setTransactionSuccessful();
            // The row id is boxed here, and the finally block ends the transaction before the
            // value reaches the caller.
            return Long.valueOf(rowId);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
