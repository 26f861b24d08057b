/*
 * Writes a SignatureEntity into the signature table with the same columns and bind order as
 * SignatureInsertAdapter, differing only in conflict handling. Room prepares createQuery() and
 * calls bind() per entity; under OR REPLACE, a row clashing on a unique or primary key is deleted
 * and this one inserted instead.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;
import androidx.room.EntityInsertionAdapter;

public final class SignatureReplaceAdapter extends EntityInsertionAdapter {
    public SignatureReplaceAdapter(InvoiceDatabase assetHelper) {
        super(assetHelper);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `signature` (`createTime`,`businessId`,`updateTime`,`uri`,`status`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        SignatureEntity signatureEntity = (SignatureEntity) entity;
        statement.bindLong(1, signatureEntity.createTime);
        statement.bindLong(2, signatureEntity.businessId);
        statement.bindLong(3, signatureEntity.updateTime);
        // A null uri becomes SQL NULL instead of going to bindString().
        String str = signatureEntity.uri;
        if (str == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str);
        }
        statement.bindLong(5, signatureEntity.status);
    }
}
