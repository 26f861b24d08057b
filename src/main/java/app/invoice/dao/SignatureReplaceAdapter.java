package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;
import x0.f_2;

/**
 * Inserts a signature row. Under OR REPLACE, a row clashing on a unique key is removed and
 * replaced rather than failing the insert.
 */
public final class SignatureReplaceAdapter extends f_2 {
    public SignatureReplaceAdapter(InvoiceDatabase assetHelper) {
        super(assetHelper);
    }

    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `signature` (`createTime`,`businessId`,`updateTime`,`uri`,`status`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void d(h_2 statement, Object entity) {
        SignatureEntity signatureEntity = (SignatureEntity) entity;
        statement.A(1, signatureEntity.createTime);
        statement.A(2, signatureEntity.businessId);
        statement.A(3, signatureEntity.updateTime);
        // A null uri goes to the other call, keeping null out of the string bind at 4.
        String str = signatureEntity.uri;
        if (str == null) {
            statement.R(4);
        } else {
            statement.i(4, str);
        }
        statement.A(5, signatureEntity.status);
    }
}
