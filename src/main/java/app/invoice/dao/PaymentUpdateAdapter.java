package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Rewrites the payment row whose createTime equals the entity's, using seven SET placeholders plus
 * one WHERE placeholder. If no row matches, nothing changes.
 */
public final class PaymentUpdateAdapter extends x0.e_2 {
    public PaymentUpdateAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `payment` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`type` = ?,`name` = ?,`detail` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void d(h_2 statement, Object obj) {
        PaymentEntity paymentEntity = (PaymentEntity) obj;
        statement.A(1, paymentEntity.createTime);
        statement.A(2, paymentEntity.businessId);
        statement.A(3, paymentEntity.updateTime);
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
        // Index 8 repeats createTime from index 1 as the WHERE key, so the row's key is set to the
        // value it already has.
        statement.A(8, paymentEntity.createTime);
    }
}
