/*
 * Rewrites an existing attachment row from an AttachmentEntity through Room's update adapter,
 * which prepares createQuery() and calls bind() once per entity. The row is found by matching
 * createTime, so an entity with no matching row changes nothing.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class AttachmentUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public AttachmentUpdateAdapter(InvoiceDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `attachment` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`uri` = ?,`name` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        AttachmentEntity attachmentEntity = (AttachmentEntity) entity;
        statement.bindLong(1, attachmentEntity.createTime);
        statement.bindLong(2, attachmentEntity.businessId);
        statement.bindLong(3, attachmentEntity.updateTime);
        String str = attachmentEntity.uri;
        if (str == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str);
        }
        String str2 = attachmentEntity.name;
        if (str2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str2);
        }
        statement.bindLong(6, attachmentEntity.status);
        // Placeholder 7 is the WHERE key: createTime is bound a second time, so the SET clause
        // writes the same createTime back and the matched row keeps its key.
        statement.bindLong(7, attachmentEntity.createTime);
    }
}
