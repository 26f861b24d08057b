package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;
import x0.f_2;

/**
 * Binds a PaymentEntity into an insert on payment. Under OR REPLACE, a row that clashes on a
 * unique key is deleted and this one takes its place instead of failing.
 */
public final class PaymentInsertAdapter2 extends f_2 {
    public PaymentInsertAdapter2(InvoiceDatabase assetHelper) {
        super(assetHelper);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `payment` (`createTime`,`businessId`,`updateTime`,`type`,`name`,`detail`,`status`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(h_2 statement, Object entity) {
        // Bind indexes are 1-based and follow the column list in b(), from 1 createTime through 7
        // status.
        PaymentEntity paymentEntity = (PaymentEntity) entity;
        statement.A(1, paymentEntity.createTime);
        statement.A(2, paymentEntity.businessId);
        statement.A(3, paymentEntity.updateTime);
        statement.A(4, paymentEntity.type);
        String str = paymentEntity.name;
        if (str == null) {
            statement.R(5);
        } else {
            statement.i(5, str);
        }
        String str2 = paymentEntity.detail;
        if (str2 == null) {
            statement.R(6);
        } else {
            statement.i(6, str2);
        }
        statement.A(7, paymentEntity.status);
    }
}
