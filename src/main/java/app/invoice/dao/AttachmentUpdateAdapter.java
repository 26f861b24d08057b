package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;
import x0.e_2;

/**
 * Updates an attachment row matched by createTime. Under OR ABORT, a constraint clash aborts the
 * statement.
 */
public final class AttachmentUpdateAdapter extends e_2 {
    public AttachmentUpdateAdapter(InvoiceDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `attachment` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`uri` = ?,`name` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void d(h_2 statement, Object entity) {
        // Indexes 1 to 6 follow the SET list. Index 7 is the WHERE key.
        AttachmentEntity attachmentEntity = (AttachmentEntity) entity;
        statement.A(1, attachmentEntity.createTime);
        statement.A(2, attachmentEntity.businessId);
        statement.A(3, attachmentEntity.updateTime);
        String str = attachmentEntity.uri;
        if (str == null) {
            statement.R(4);
        } else {
            statement.i(4, str);
        }
        String str2 = attachmentEntity.name;
        if (str2 == null) {
            statement.R(5);
        } else {
            statement.i(5, str2);
        }
        statement.A(6, attachmentEntity.status);
        // This repeats createTime from index 1, so the matched row keeps its key.
        statement.A(7, attachmentEntity.createTime);
    }
}
