/*
 * Turns one attachment entity into a parameterised SQLite insert that replaces any conflicting
 * row. Room takes the SQL from createQuery and calls bind to fill its six placeholders from the
 * entity, in the column order of the statement.
 */
package app.invoice.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyveria.invoice.database.InvoiceDatabase;

public final class AttachmentInsertAdapter2 extends EntityInsertionAdapter<AttachmentEntity> {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `attachment` (`createTime`,`businessId`,`updateTime`,`uri`,`name`,`status`) VALUES (?,?,?,?,?,?)";
    }

    public AttachmentInsertAdapter2(InvoiceDatabase __db) {
        super(__db);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, AttachmentEntity value) {
        stmt.bindLong(1, value.createTime);
        stmt.bindLong(2, value.businessId);
        stmt.bindLong(3, value.updateTime);
        // uri and name may be null and are then stored as SQL NULL, while the three longs and
        // status are bound as integers with no null branch.
        if (value.uri == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.uri);
        }
        if (value.name == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.name);
        }
        stmt.bindLong(6, value.status);
    }
}
