/*
 * Rewrites an existing items row from an ItemsEntity with UPDATE OR ABORT, matching the row by
 * createTime. Room calls bind() to fill eight SET values plus a ninth for the WHERE clause, and
 * reports the number of rows changed. That number is zero when no row has the entity's createTime.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;

public final class ItemUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public ItemUpdateAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        // createTime is both set and searched for, so a matched row keeps the createTime it
        // already had; this adapter cannot move an item to a new key.
        return "UPDATE OR ABORT `items` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`name` = ?,`unit` = ?,`des` = ?,`rate` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ItemsEntity itemsEntity = (ItemsEntity) obj;
        statement.bindLong(1, itemsEntity.createTime);
        statement.bindLong(2, itemsEntity.businessId);
        statement.bindLong(3, itemsEntity.updateTime);
        String name = itemsEntity.name;
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        String unit = itemsEntity.unit;
        if (unit == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, unit);
        }
        String des = itemsEntity.des;
        if (des == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, des);
        }
        String rate = itemsEntity.rate;
        if (rate == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, rate);
        }
        statement.bindLong(8, itemsEntity.status);
        // Index 9 feeds the WHERE clause and repeats the createTime bound at 1. An entity with
        // createTime 7 updates only the row whose createTime is 7.
        statement.bindLong(9, itemsEntity.createTime);
    }
}
