package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Deletes the payment row whose createTime equals the entity's; when no row matches, nothing is
 * removed.
 */
public final class PaymentDeleteAdapter extends x0.e_2 {
    public PaymentDeleteAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM `payment` WHERE `createTime` = ?";
    }

    @Override
    public final void d(a1.h_2 statement, Object obj) {
        statement.A(1, ((PaymentEntity) obj).createTime);
    }
}
