/*
 * Deletes terms rows by createTime. createQuery gives a DELETE with one placeholder, and bind
 * fills it from the TermsEntity's createTime, so every terms row with that value is removed.
 */
package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

public final class TermsDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public TermsDeleteAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `terms` WHERE `createTime` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        statement.bindLong(1, ((TermsEntity) obj).createTime);
    }
}
