package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;
import x0.f_2;

/**
 * Inserts a tax row. Under OR REPLACE, a row clashing on a unique key is deleted and replaced
 * instead of failing.
 */
public final class TaxReplaceAdapter extends f_2 {
    public TaxReplaceAdapter(InvoiceDatabase assetHelper) {
        super(assetHelper);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `tax` (`createTime`,`businessId`,`updateTime`,`name`,`percent`,`amount`,`status`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(h_2 statement, Object entity) {
        // Indexes 1 to 7 follow the column list. name, percent and amount are the nullable strings
        // at 4 to 6.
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
    }
}
