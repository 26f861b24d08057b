package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Binds a PaymentEntity to INSERT OR ABORT on payment, so a clashing key fails the statement
 * rather than overwriting the existing row.
 */
public final class PaymentInsertAdapter extends x0.f_2 {
    public PaymentInsertAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `payment` (`createTime`,`businessId`,`updateTime`,`type`,`name`,`detail`,`status`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(h_2 statement, Object obj) {
        PaymentEntity paymentEntity = (PaymentEntity) obj;
        statement.A(1, paymentEntity.createTime);
        statement.A(2, paymentEntity.businessId);
        statement.A(3, paymentEntity.updateTime);
        // type is passed without a null check, unlike name and detail, and index 4 follows the
        // column order in b().
        statement.A(4, paymentEntity.type);
        String name = paymentEntity.name;
        if (name == null) {
            statement.R(5);
        } else {
            statement.i(5, name);
        }
        String detail = paymentEntity.detail;
        if (detail == null) {
            statement.R(6);
        } else {
            statement.i(6, detail);
        }
        statement.A(7, paymentEntity.status);
    }
}
