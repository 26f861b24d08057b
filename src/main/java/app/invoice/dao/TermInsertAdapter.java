package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Binds a TermsEntity to INSERT OR ABORT on terms.
 */
public final class TermInsertAdapter extends x0.f_2 {
    public TermInsertAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        // OR ABORT makes a clashing key fail the statement instead of overwriting, unlike
        // TermReplaceAdapter. Five columns take five placeholders.
        return "INSERT OR ABORT INTO `terms` (`createTime`,`businessId`,`updateTime`,`content`,`status`) VALUES (?,?,?,?,?)";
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
    }
}
