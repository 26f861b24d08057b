/*
 * Writes a TaxEntity into the tax table with the same columns and bind order as TaxInsertAdapter;
 * only the conflict clause differs. Room prepares createQuery() and calls bind() per entity, and
 * under OR REPLACE a row clashing on a unique or primary key is deleted before this one is
 * inserted.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;
import androidx.room.EntityInsertionAdapter;

public final class TaxReplaceAdapter extends EntityInsertionAdapter {
    public TaxReplaceAdapter(InvoiceDatabase assetHelper) {
        super(assetHelper);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `tax` (`createTime`,`businessId`,`updateTime`,`name`,`percent`,`amount`,`status`) VALUES (?,?,?,?,?,?,?)";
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
        // percent and amount are stored as text exactly as given; a null in either binds NULL at 5
        // or 6 rather than a string.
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
    }
}
