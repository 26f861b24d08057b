package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Binds an ItemsEntity to an INSERT OR REPLACE on items. The bindings are the same as
 * ItemInsertAdapter's.
 */
public final class ItemReplaceAdapter extends x0.f_2 {
    public ItemReplaceAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        // OR REPLACE deletes a row that clashes on a uniqueness constraint and inserts this one,
        // so a duplicate key overwrites instead of failing. Eight columns take eight placeholders.
        return "INSERT OR REPLACE INTO `items` (`createTime`,`businessId`,`updateTime`,`name`,`unit`,`des`,`rate`,`status`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(h_2 statement, Object obj) {
        ItemsEntity itemsEntity = (ItemsEntity) obj;
        statement.A(1, itemsEntity.createTime);
        statement.A(2, itemsEntity.businessId);
        statement.A(3, itemsEntity.updateTime);
        String name = itemsEntity.name;
        if (name == null) {
            statement.R(4);
        } else {
            statement.i(4, name);
        }
        String unit = itemsEntity.unit;
        if (unit == null) {
            statement.R(5);
        } else {
            statement.i(5, unit);
        }
        String des = itemsEntity.des;
        if (des == null) {
            statement.R(6);
        } else {
            statement.i(6, des);
        }
        // rate is a string, so it takes the same null check as the other text fields.
        String rate = itemsEntity.rate;
        if (rate == null) {
            statement.R(7);
        } else {
            statement.i(7, rate);
        }
        statement.A(8, itemsEntity.status);
    }
}
