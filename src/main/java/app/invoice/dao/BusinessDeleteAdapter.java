/*
 * Deletes a business row whose createTime column equals the entity's createTime. Room takes the
 * SQL from createQuery and fills the single placeholder through bind, so no other field of the
 * entity affects which row is removed.
 */
package app.invoice.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyveria.invoice.database.InvoiceDatabase;

public final class BusinessDeleteAdapter extends EntityDeletionOrUpdateAdapter<BusinessEntity> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `business` WHERE `createTime` = ?";
    }

    public BusinessDeleteAdapter(InvoiceDatabase __db) {
        super(__db);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, BusinessEntity value) {
        stmt.bindLong(1, value.createTime);
    }
}
