package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Deletes the terms row whose createTime equals the entity's; when no row matches, nothing is
 * removed.
 */
public final class TermsDeleteAdapter extends x0.e_2 {
    public TermsDeleteAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM `terms` WHERE `createTime` = ?";
    }

    @Override
    public final void d(a1.h_2 statement, Object obj) {
        statement.A(1, ((TermsEntity) obj).createTime);
    }
}
