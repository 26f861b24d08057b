package app.invoice.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AttachmentListInsertTask implements Callable {
    public final EstimateDaoImpl database;
    public final List items;

    public AttachmentListInsertTask(EstimateDaoImpl database, List items) {
        this.database = database;
        this.items = items;
    }

    @Override
    public final Object call() {
        RoomDatabase __db = this.database.database;
        // The whole list is updated in one transaction, so one failing item rolls back every
        // item; the count from handleMultiple is returned boxed.
        __db.beginTransaction();
        try {
            Integer valueOf = Integer.valueOf(this.database.attachmentUpdateAdapter.handleMultiple(this.items) + 0);
            __db.setTransactionSuccessful();
            return valueOf;
        } finally {
            __db.endTransaction();
        }
    }
}
