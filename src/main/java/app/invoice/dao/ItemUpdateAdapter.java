package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Rewrites every column of the items row whose createTime equals the entity's. If no row matches,
 * nothing changes.
 */
public final class ItemUpdateAdapter extends x0.e_2 {
    public ItemUpdateAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        // Eight SET placeholders and one WHERE placeholder make nine bindings, with the key last.
        return "UPDATE OR ABORT `items` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`name` = ?,`unit` = ?,`des` = ?,`rate` = ?,`status` = ? WHERE `createTime` = ?";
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
        String rate = itemsEntity.rate;
        if (rate == null) {
            statement.R(7);
        } else {
            statement.i(7, rate);
        }
        statement.A(8, itemsEntity.status);
        // createTime is bound twice, at 1 and 9. Both must read the same field, or the WHERE
        // clause misses the row or the row's key changes.
        statement.A(9, itemsEntity.createTime);
    }
}
