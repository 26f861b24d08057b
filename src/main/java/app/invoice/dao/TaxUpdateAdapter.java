package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;
import x0.e_2;

/**
 * Updates a tax row matched by createTime. Under OR ABORT, a constraint clash aborts the statement
 * rather than replacing anything.
 */
public final class TaxUpdateAdapter extends e_2 {
    public TaxUpdateAdapter(InvoiceDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `tax` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`name` = ?,`percent` = ?,`amount` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void d(h_2 statement, Object entity) {
        // Indexes 1 to 7 follow the SET list in order. Index 8 is the WHERE key.
        TaxEntity taxEntity = (TaxEntity) entity;
        statement.A(1, taxEntity.createTime);
        statement.A(2, taxEntity.businessId);
        statement.A(3, taxEntity.updateTime);
        String str = taxEntity.name;
        if (str == null) {
            statement.R(4);
        } else {
            statement.i(4, str);
        }
        String str2 = taxEntity.percent;
        if (str2 == null) {
            statement.R(5);
        } else {
            statement.i(5, str2);
        }
        String str3 = taxEntity.amount;
        if (str3 == null) {
            statement.R(6);
        } else {
            statement.i(6, str3);
        }
        statement.A(7, taxEntity.status);
        // This is the same createTime already bound at index 1, so the row is found by its current
        // value and keeps it.
        statement.A(8, taxEntity.createTime);
    }
}
