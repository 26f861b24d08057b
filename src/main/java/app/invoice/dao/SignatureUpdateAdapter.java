/*
 * Rewrites an existing signature row from a SignatureEntity with UPDATE OR ABORT, matching by
 * createTime. bind() fills five SET values and a sixth for the WHERE clause, and the count is zero
 * when no row has that createTime.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;

public final class SignatureUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public SignatureUpdateAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        // createTime is set and searched with the same value, so this adapter never changes a
        // row's key.
        return "UPDATE OR ABORT `signature` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`uri` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        SignatureEntity signatureEntity = (SignatureEntity) obj;
        statement.bindLong(1, signatureEntity.createTime);
        statement.bindLong(2, signatureEntity.businessId);
        statement.bindLong(3, signatureEntity.updateTime);
        // A null uri is stored as SQL NULL, clearing the column on the matched row.
        String uri = signatureEntity.uri;
        if (uri == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, uri);
        }
        statement.bindLong(5, signatureEntity.status);
        // Index 6 is the WHERE value and repeats the createTime bound at 1.
        statement.bindLong(6, signatureEntity.createTime);
    }
}
