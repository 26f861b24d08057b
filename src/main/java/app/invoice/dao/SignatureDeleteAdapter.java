/*
 * Deletes signature rows by createTime. createQuery gives a DELETE with one placeholder, and bind
 * fills it from the SignatureEntity's createTime, so every signature row with that value is
 * removed.
 */
package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

public final class SignatureDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public SignatureDeleteAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `signature` WHERE `createTime` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        statement.bindLong(1, ((SignatureEntity) obj).createTime);
    }
}
