package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;
import x0.f_2;

/**
 * Inserts one attachment row. Under OR ABORT a key clash fails the insert rather than replacing
 * the stored row.
 */
public final class AttachmentInsertAdapter extends f_2 {
    public AttachmentInsertAdapter(InvoiceDatabase assetHelper) {
        super(assetHelper);
    }

    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `attachment` (`createTime`,`businessId`,`updateTime`,`uri`,`name`,`status`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void d(h_2 statement, Object entity) {
        // Indexes 1 to 6 follow the column list. uri and name are the nullable strings at 4 and 5.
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
    }
}
