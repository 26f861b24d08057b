package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Same bindings as TermInsertAdapter, but OR REPLACE lets a terms row with a clashing key be
 * overwritten instead of aborting.
 */
public final class TermReplaceAdapter extends x0.f_2 {
    public TermReplaceAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `terms` (`createTime`,`businessId`,`updateTime`,`content`,`status`) VALUES (?,?,?,?,?)";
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
        // status closes the five placeholders and must stay last to match b().
        statement.A(5, termsEntity.status);
    }
}
