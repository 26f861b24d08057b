/*
 * Turns one AttachmentEntity into a row of the attachment table through Room's insertion adapter.
 * Room prepares the createQuery() SQL, then calls bind() to fill its six placeholders from the
 * entity before the insert runs. Under OR ABORT, a row that breaks a table constraint fails with
 * an error instead of replacing data.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;
import androidx.room.EntityInsertionAdapter;

public final class AttachmentInsertAdapter extends EntityInsertionAdapter {
    public AttachmentInsertAdapter(InvoiceDatabase assetHelper) {
        super(assetHelper);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `attachment` (`createTime`,`businessId`,`updateTime`,`uri`,`name`,`status`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        AttachmentEntity attachmentEntity = (AttachmentEntity) entity;
        statement.bindLong(1, attachmentEntity.createTime);
        statement.bindLong(2, attachmentEntity.businessId);
        statement.bindLong(3, attachmentEntity.updateTime);
        String str = attachmentEntity.uri;
        // Null uri and name become SQL NULL, so only non-null strings reach bindString(); passing
        // anything but an AttachmentEntity makes the cast throw ClassCastException.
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
    }
}
