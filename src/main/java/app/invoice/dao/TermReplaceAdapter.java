/*
 * Writes a TermsEntity into the terms table with INSERT OR REPLACE. If a row already holds the
 * same primary or unique key, SQLite deletes it and inserts this one, so the stored row reflects
 * only the entity. Room calls bind() on each insert to fill five placeholders in order.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;

public final class TermReplaceAdapter extends androidx.room.EntityInsertionAdapter {
    public TermReplaceAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        // The column order here must match the bind indexes 1 to 5 below.
        return "INSERT OR REPLACE INTO `terms` (`createTime`,`businessId`,`updateTime`,`content`,`status`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        TermsEntity termsEntity = (TermsEntity) obj;
        statement.bindLong(1, termsEntity.createTime);
        statement.bindLong(2, termsEntity.businessId);
        statement.bindLong(3, termsEntity.updateTime);
        // A null content writes SQL NULL over any earlier text, because the whole row is replaced.
        String content = termsEntity.content;
        if (content == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, content);
        }
        // status closes the five placeholders and must stay last to match createQuery().
        statement.bindLong(5, termsEntity.status);
    }
}
