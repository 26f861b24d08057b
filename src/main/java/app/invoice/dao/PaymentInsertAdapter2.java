/*
 * Maps a PaymentEntity onto the payment table through Room's insertion adapter, which prepares
 * createQuery() and calls bind() to fill the seven placeholders before each insert. Under OR
 * REPLACE, a row that collides with an existing one on a unique or primary key deletes that row
 * and inserts this one in its place, rather than failing.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;
import androidx.room.EntityInsertionAdapter;

public final class PaymentInsertAdapter2 extends EntityInsertionAdapter {
    public PaymentInsertAdapter2(InvoiceDatabase assetHelper) {
        super(assetHelper);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `payment` (`createTime`,`businessId`,`updateTime`,`type`,`name`,`detail`,`status`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Bind indexes are 1-based and follow the column list in createQuery(), from 1 createTime through 7
        // status.
        PaymentEntity paymentEntity = (PaymentEntity) entity;
        statement.bindLong(1, paymentEntity.createTime);
        statement.bindLong(2, paymentEntity.businessId);
        statement.bindLong(3, paymentEntity.updateTime);
        statement.bindLong(4, paymentEntity.type);
        // name and detail may be null; each then becomes SQL NULL at 5 or 6 instead of going to
        // bindString().
        String str = paymentEntity.name;
        if (str == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str);
        }
        String str2 = paymentEntity.detail;
        if (str2 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str2);
        }
        statement.bindLong(7, paymentEntity.status);
    }
}
