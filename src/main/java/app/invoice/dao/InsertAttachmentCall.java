/*
 * Holds the DAO and one AttachmentEntity until call() inserts it, so the insert and its commit
 * happen together whenever the Callable is run.
 */
package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Runs attachmentInsertAdapter2, not the adapter InsertRecordCall uses, on one AttachmentEntity
 * in a transaction. The long result is returned boxed.
 */
public final class InsertAttachmentCall implements Callable {
    public final EstimateDaoImpl dao;
    public final AttachmentEntity entity;

    public InsertAttachmentCall(EstimateDaoImpl estimateDaoImpl, AttachmentEntity attachmentEntity) {
        this.dao = estimateDaoImpl;
        this.entity = attachmentEntity;
    }

    @Override
    public final Object call() {
        EstimateDaoImpl estimateDaoImpl = this.dao;
        RoomDatabase roomDatabase = estimateDaoImpl.database;
        // If insertAndReturnId throws, setTransactionSuccessful is skipped. endTransaction in the
        // finally block then rolls the insert back, and the exception reaches the caller.
        roomDatabase.beginTransaction();
        try {
            long rowId = estimateDaoImpl.attachmentInsertAdapter2.insertAndReturnId(this.entity);
            roomDatabase.setTransactionSuccessful();
            // The Long is the row id from insertAndReturnId; the finally block commits before the
            // caller receives it.
            return Long.valueOf(rowId);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
