/*
 * Rewrites an existing payment row from a PaymentEntity with UPDATE OR ABORT, matching the row by
 * createTime. bind() fills seven SET values and then an eighth value for the WHERE clause. The
 * reported count is zero when no row has that createTime.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;

public final class PaymentUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public PaymentUpdateAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        // Because createTime is set from the same value the WHERE clause searches for, the matched
        // row's key never changes.
        return "UPDATE OR ABORT `payment` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`type` = ?,`name` = ?,`detail` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        PaymentEntity paymentEntity = (PaymentEntity) obj;
        statement.bindLong(1, paymentEntity.createTime);
        statement.bindLong(2, paymentEntity.businessId);
        statement.bindLong(3, paymentEntity.updateTime);
        // type is bound as a long at 4 with no null branch, as in PaymentInsertAdapter.
        statement.bindLong(4, paymentEntity.type);
        String name = paymentEntity.name;
        if (name == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, name);
        }
        String detail = paymentEntity.detail;
        if (detail == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, detail);
        }
        statement.bindLong(7, paymentEntity.status);
        // Index 8 repeats createTime for the WHERE clause; for example, createTime 5 updates only
        // the row whose createTime is 5.
        statement.bindLong(8, paymentEntity.createTime);
    }
}
