/*
 * Deletes an items row whose createTime equals the entity's createTime; bind fills the single
 * placeholder, and nothing else in the entity matters.
 */
package app.invoice.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyveria.invoice.database.InvoiceDatabase;

public final class ItemsDeleteAdapter extends EntityDeletionOrUpdateAdapter<ItemsEntity> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `items` WHERE `createTime` = ?";
    }

    public ItemsDeleteAdapter(InvoiceDatabase __db) {
        super(__db);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, ItemsEntity value) {
        stmt.bindLong(1, value.createTime);
    }
}
