/*
 * Deletes an invoice row whose createTime equals the entity's createTime; bind fills the one
 * placeholder, and no other field is read.
 */
package app.invoice.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyveria.invoice.database.InvoiceDatabase;

public final class InvoiceDeleteAdapter extends EntityDeletionOrUpdateAdapter<InvoiceEntity> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `invoice` WHERE `createTime` = ?";
    }

    public InvoiceDeleteAdapter(InvoiceDatabase __db) {
        super(__db);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, InvoiceEntity value) {
        stmt.bindLong(1, value.createTime);
    }
}
