/*
 * Deletes payment rows by createTime. createQuery gives a DELETE with one placeholder, and bind
 * fills it from the PaymentEntity's createTime, so every payment row with that value is removed.
 */
package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

public final class PaymentDeleteAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public PaymentDeleteAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `payment` WHERE `createTime` = ?";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        statement.bindLong(1, ((PaymentEntity) obj).createTime);
    }
}
