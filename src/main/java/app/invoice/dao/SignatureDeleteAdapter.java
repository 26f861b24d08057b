package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Deletes the signature row whose createTime equals the entity's; when no row matches, nothing is
 * removed.
 */
public final class SignatureDeleteAdapter extends x0.e_2 {
    public SignatureDeleteAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        return "DELETE FROM `signature` WHERE `createTime` = ?";
    }

    @Override
    public final void d(a1.h_2 statement, Object obj) {
        statement.A(1, ((SignatureEntity) obj).createTime);
    }
}
