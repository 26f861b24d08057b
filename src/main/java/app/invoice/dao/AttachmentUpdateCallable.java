package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

/**
 * Runs one attachment delete in a transaction and returns the number of rows deleted, which is 0
 * if none matched.
 */
public final class AttachmentUpdateCallable implements Callable<Integer> {
    public final EstimateDaoImpl dao;
    public final AttachmentEntity entity;

    public AttachmentUpdateCallable(final EstimateDaoImpl _dao, final AttachmentEntity val) {
        dao = _dao;
        entity = val;
    }

    @Override
    public final Integer call() {
        RoomDatabase __db=dao.database;
        __db.beginTransaction();
        try {
            final Integer _total = dao.attachmentDeleteAdapter.handle(entity) + 0;
            // This is skipped on an exception, so endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }
}
