package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Rewrites the signature row whose createTime matches, using five SET placeholders and one WHERE
 * placeholder. If no row matches, nothing changes.
 */
public final class SignatureUpdateAdapter extends x0.e_2 {
    public SignatureUpdateAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `signature` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`uri` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void d(h_2 statement, Object obj) {
        SignatureEntity signatureEntity = (SignatureEntity) obj;
        statement.A(1, signatureEntity.createTime);
        statement.A(2, signatureEntity.businessId);
        statement.A(3, signatureEntity.updateTime);
        String uri = signatureEntity.uri;
        if (uri == null) {
            statement.R(4);
        } else {
            statement.i(4, uri);
        }
        statement.A(5, signatureEntity.status);
        // createTime is bound at both 1 and 6. Both must read the same field, or the row's key
        // changes or no row matches.
        statement.A(6, signatureEntity.createTime);
    }
}
