/*
 * Writes an ItemsEntity into the items table with INSERT OR REPLACE. When a row with the same
 * primary or unique key already exists, SQLite deletes it and inserts this one, so every column of
 * the stored row comes from the entity. Room calls bind() on each insert to fill the eight
 * placeholders in order.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;

public final class ItemReplaceAdapter extends androidx.room.EntityInsertionAdapter {
    public ItemReplaceAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        // The column list must match ItemInsertAdapter and the bind order below.
        return "INSERT OR REPLACE INTO `items` (`createTime`,`businessId`,`updateTime`,`name`,`unit`,`des`,`rate`,`status`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast admits only ItemsEntity; anything else throws ClassCastException.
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
        // A null rate replaces any earlier value with SQL NULL, because the whole row is written
        // anew.
        String rate = itemsEntity.rate;
        if (rate == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, rate);
        }
        // status closes the eight placeholders.
        statement.bindLong(8, itemsEntity.status);
    }
}
