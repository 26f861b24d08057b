/*
 * Rewrites an existing terms row from a TermsEntity with UPDATE OR ABORT, matching by createTime.
 * bind() fills five SET values and a sixth for the WHERE clause, and the count is zero when no row
 * has that createTime.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;

public final class TermUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public TermUpdateAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        // Since createTime is both set and searched with one value, a matched row keeps its key.
        return "UPDATE OR ABORT `terms` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`content` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        TermsEntity termsEntity = (TermsEntity) obj;
        statement.bindLong(1, termsEntity.createTime);
        statement.bindLong(2, termsEntity.businessId);
        statement.bindLong(3, termsEntity.updateTime);
        String content = termsEntity.content;
        if (content == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, content);
        }
        statement.bindLong(5, termsEntity.status);
        // Index 6 feeds the WHERE clause with the createTime already bound at 1. An entity with
        // createTime 3 updates only the row whose createTime is 3.
        statement.bindLong(6, termsEntity.createTime);
    }
}
