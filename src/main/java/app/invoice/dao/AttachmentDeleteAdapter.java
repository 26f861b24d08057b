/*
 * Deletes rows from the attachment table by createTime. Room builds the DELETE from createQuery,
 * then calls bind for each AttachmentEntity, which puts that entity's createTime into the one
 * placeholder.
 */
package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AttachmentDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public AttachmentDeleteAdapter(InvoiceDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `attachment` WHERE `createTime` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        AttachmentEntity value = (AttachmentEntity) entity;
        statement.bindLong(1, value.createTime);
    }
}
