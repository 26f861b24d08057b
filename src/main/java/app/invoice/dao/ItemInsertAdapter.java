package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Binds an ItemsEntity to INSERT OR ABORT on items. The bindings are the same as
 * ItemReplaceAdapter's.
 */
public final class ItemInsertAdapter extends x0.f_2 {
    public ItemInsertAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        // OR ABORT makes a clashing key fail the statement and undo its changes, where
        // ItemReplaceAdapter would overwrite. Eight columns take eight placeholders.
        return "INSERT OR ABORT INTO `items` (`createTime`,`businessId`,`updateTime`,`name`,`unit`,`des`,`rate`,`status`) VALUES (?,?,?,?,?,?,?,?)";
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
    }
}
