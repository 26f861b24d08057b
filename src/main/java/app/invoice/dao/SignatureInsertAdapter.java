/*
 * Inserts a SignatureEntity into the signature table through Room's insertion adapter: Room
 * prepares createQuery(), and bind() fills its five placeholders for each entity. Under OR ABORT,
 * a constraint clash fails the insert instead of overwriting.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;
import androidx.room.EntityInsertionAdapter;

public final class SignatureInsertAdapter extends EntityInsertionAdapter {
    public SignatureInsertAdapter(InvoiceDatabase assetHelper) {
        super(assetHelper);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `signature` (`createTime`,`businessId`,`updateTime`,`uri`,`status`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        SignatureEntity signatureEntity = (SignatureEntity) entity;
        statement.bindLong(1, signatureEntity.createTime);
        statement.bindLong(2, signatureEntity.businessId);
        statement.bindLong(3, signatureEntity.updateTime);
        // A null uri is bound as SQL NULL at position 4; status still binds at 5.
        String str = signatureEntity.uri;
        if (str == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str);
        }
        statement.bindLong(5, signatureEntity.status);
    }
}
