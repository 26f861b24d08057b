/*
 * Inserts a TermsEntity as a new row of the terms table with INSERT OR ABORT, so a constraint
 * conflict fails the statement instead of overwriting. Room calls bind() on each insert to fill
 * five placeholders in column order.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;

public final class TermInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public TermInsertAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        // The columns match TermReplaceAdapter and the SET list of TermUpdateAdapter.
        return "INSERT OR ABORT INTO `terms` (`createTime`,`businessId`,`updateTime`,`content`,`status`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        TermsEntity termsEntity = (TermsEntity) obj;
        statement.bindLong(1, termsEntity.createTime);
        statement.bindLong(2, termsEntity.businessId);
        statement.bindLong(3, termsEntity.updateTime);
        // A null content is stored as SQL NULL; an empty string is kept as empty text.
        String content = termsEntity.content;
        if (content == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, content);
        }
        statement.bindLong(5, termsEntity.status);
    }
}
