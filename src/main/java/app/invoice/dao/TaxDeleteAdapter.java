/*
 * Deletes tax rows by createTime. Room builds the DELETE from createQuery, and for each TaxEntity,
 * bind puts its createTime into the one placeholder, so rows with any other createTime are left
 * untouched.
 */
package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TaxDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public TaxDeleteAdapter(InvoiceDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `tax` WHERE `createTime` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        TaxEntity value = (TaxEntity) entity;
        statement.bindLong(1, value.createTime);
    }
}
