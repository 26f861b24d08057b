package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;
import x0.f_2;

/**
 * Inserts one signature row. Under OR ABORT a key clash fails the statement instead of
 * overwriting.
 */
public final class SignatureInsertAdapter extends f_2 {
    public SignatureInsertAdapter(InvoiceDatabase assetHelper) {
        super(assetHelper);
    }

    @Override
    public final String b() {
        return "INSERT OR ABORT INTO `signature` (`createTime`,`businessId`,`updateTime`,`uri`,`status`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void d(h_2 statement, Object entity) {
        SignatureEntity signatureEntity = (SignatureEntity) entity;
        statement.A(1, signatureEntity.createTime);
        statement.A(2, signatureEntity.businessId);
        statement.A(3, signatureEntity.updateTime);
        // A null uri takes the other branch, so index 4 never reaches the string call with null.
        String str = signatureEntity.uri;
        if (str == null) {
            statement.R(4);
        } else {
            statement.i(4, str);
        }
        statement.A(5, signatureEntity.status);
    }
}
