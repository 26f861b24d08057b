package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Rewrites the terms row whose createTime matches the entity's. If no row matches, nothing
 * changes.
 */
public final class TermUpdateAdapter extends x0.e_2 {
    public TermUpdateAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `terms` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`content` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void d(h_2 statement, Object obj) {
        TermsEntity termsEntity = (TermsEntity) obj;
        statement.A(1, termsEntity.createTime);
        statement.A(2, termsEntity.businessId);
        statement.A(3, termsEntity.updateTime);
        String content = termsEntity.content;
        if (content == null) {
            statement.R(4);
        } else {
            statement.i(4, content);
        }
        statement.A(5, termsEntity.status);
        // Index 6 is the WHERE key and repeats createTime from index 1, so an update never changes
        // which row holds that key.
        statement.A(6, termsEntity.createTime);
    }
}
