/*
 * Inserts an ItemsEntity as a new row of the items table with INSERT OR ABORT, so a constraint
 * conflict fails the statement rather than overwriting a row. Room compiles createQuery() once and
 * calls bind() on each insert to fill eight placeholders in column order.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;

public final class ItemInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public ItemInsertAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        // These are the same columns, in the same order, as ItemReplaceAdapter and the SET list in
        // ItemUpdateAdapter; only the conflict clause differs.
        return "INSERT OR ABORT INTO `items` (`createTime`,`businessId`,`updateTime`,`name`,`unit`,`des`,`rate`,`status`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast admits only ItemsEntity; other objects throw ClassCastException before anything
        // is bound.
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
        // rate is bound as text like name, unit and des, and is stored as SQL NULL when absent.
        String rate = itemsEntity.rate;
        if (rate == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, rate);
        }
        // status is bound last at 8, with no null case.
        statement.bindLong(8, itemsEntity.status);
    }
}
