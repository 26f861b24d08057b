/*
 * Maps a business entity onto one INSERT OR ABORT statement over 32 columns. Room asks createQuery
 * for the SQL and calls bind for each entity, which walks the fields in the same order as the
 * column list and fills placeholders 1 to 32. Because the conflict mode is ABORT, a row that
 * clashes with a unique or primary key constraint makes the insert fail with an error instead of
 * overwriting the stored business.
 */
package app.invoice.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyveria.invoice.database.InvoiceDatabase;

public final class BusinessInsertAdapter2 extends EntityInsertionAdapter<BusinessEntity> {
    @Override
    public final String createQuery() {
        // Column order here fixes the placeholder numbers used in bind, so adding or moving a
        // column means renumbering every later bind call, or values land in the wrong columns.
        return "INSERT OR ABORT INTO `business` (`createTime`,`updateTime`,`priority`,`name`,`phone`,`email`,`addressLine1`,`addressLine2`,`website`,`postalCode`,`logo`,`tagLine`,`InvoicePrefix`,`InvoiceSuffix`,`estimatePrefix`,`estimateSuffix`,`invoiceName`,`estimateName`,`dueDays`,`templateId`,`dateFormat`,`numFormat`,`fractionDigits`,`country`,`currencyCode`,`currencySymbol`,`currencySymbolFull`,`themeColor`,`backAlign`,`backRes`,`signSize`,`vip`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public BusinessInsertAdapter2(InvoiceDatabase __db) {
        super(__db);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, BusinessEntity value) {
        // Placeholders are 1-based: createTime, updateTime and priority take slots 1 to 3 as plain
        // integers.
        stmt.bindLong(1, value.createTime);
        stmt.bindLong(2, value.updateTime);
        stmt.bindLong(3, value.priority);
        // Each nullable string field is checked first so that a null becomes SQL NULL rather than
        // being passed to bindString; the same pattern repeats for every text column below.
        if (value.name == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.name);
        }
        if (value.phone == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.phone);
        }
        if (value.email == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.email);
        }
        if (value.addressLine1 == null) {
            stmt.bindNull(7);
        } else {
            stmt.bindString(7, value.addressLine1);
        }
        if (value.addressLine2 == null) {
            stmt.bindNull(8);
        } else {
            stmt.bindString(8, value.addressLine2);
        }
        if (value.website == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.website);
        }
        if (value.postalCode == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.postalCode);
        }
        if (value.logo == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.logo);
        }
        if (value.tagLine == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.tagLine);
        }
        if (value.invoicePrefix == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.invoicePrefix);
        }
        if (value.invoiceSuffix == null) {
            stmt.bindNull(14);
        } else {
            stmt.bindString(14, value.invoiceSuffix);
        }
        if (value.estimatePrefix == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, value.estimatePrefix);
        }
        if (value.estimateSuffix == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, value.estimateSuffix);
        }
        if (value.invoiceName == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, value.invoiceName);
        }
        if (value.estimateName == null) {
            stmt.bindNull(18);
        } else {
            stmt.bindString(18, value.estimateName);
        }
        // dueDays through fractionDigits are bound as integers without a null check and fill slots
        // 19 to 23 in statement order.
        stmt.bindLong(19, value.dueDays);
        stmt.bindLong(20, value.templateId);
        stmt.bindLong(21, value.dateFormat);
        stmt.bindLong(22, value.numFormat);
        stmt.bindLong(23, value.fractionDigits);
        if (value.country == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, value.country);
        }
        if (value.currencyCode == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, value.currencyCode);
        }
        if (value.currencySymbol == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, value.currencySymbol);
        }
        if (value.currencySymbolFull == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, value.currencySymbolFull);
        }
        if (value.themeColor == null) {
            stmt.bindNull(28);
        } else {
            stmt.bindString(28, value.themeColor);
        }
        // backAlign is numeric and sits between two text columns, so its slot 29 must stay in step
        // with the column list.
        stmt.bindLong(29, value.backAlign);
        if (value.backRes == null) {
            stmt.bindNull(30);
        } else {
            stmt.bindString(30, value.backRes);
        }
        // signSize is the only column bound with bindDouble, so its fractional part is kept.
        stmt.bindDouble(31, value.signSize);
        // SQLite has no boolean type, so vip is stored as an integer: true binds 1 and false binds
        // 0.
        final int _tmp;
        _tmp = value.vip ? 1 : 0;
        stmt.bindLong(32, _tmp);
    }
}
