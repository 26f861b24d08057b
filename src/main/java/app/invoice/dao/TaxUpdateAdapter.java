/*
 * Rewrites an existing tax row from a TaxEntity through Room's update adapter, which prepares
 * createQuery() and calls bind() once per entity. The row is located by createTime; an entity
 * whose createTime matches no row updates nothing, and under OR ABORT a constraint clash fails the
 * update.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class TaxUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public TaxUpdateAdapter(InvoiceDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `tax` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`name` = ?,`percent` = ?,`amount` = ?,`status` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        TaxEntity taxEntity = (TaxEntity) entity;
        statement.bindLong(1, taxEntity.createTime);
        statement.bindLong(2, taxEntity.businessId);
        statement.bindLong(3, taxEntity.updateTime);
        String str = taxEntity.name;
        if (str == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str);
        }
        String str2 = taxEntity.percent;
        if (str2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str2);
        }
        String str3 = taxEntity.amount;
        if (str3 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str3);
        }
        statement.bindLong(7, taxEntity.status);
        // Placeholder 8 is the WHERE key: createTime is bound again, and since placeholder 1
        // writes the same value, the matched row keeps its key while its other columns change.
        statement.bindLong(8, taxEntity.createTime);
    }
}
