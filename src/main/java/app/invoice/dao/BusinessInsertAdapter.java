/*
 * Writes a BusinessEntity into the business table with a 32-column INSERT OR REPLACE. Room takes
 * the SQL from createQuery and calls bind for each entity to fill the placeholders. bind keeps a
 * strict order from index to column, so the column list and the bind indices have to change
 * together.
 */
package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BusinessInsertAdapter extends EntityInsertionAdapter {
    public BusinessInsertAdapter(InvoiceDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is deleted and this one
        // is written in its place, so saving an existing business overwrites every column instead
        // of failing. Placeholders 1 to 32 follow the column order listed here.
        return "INSERT OR REPLACE INTO `business` (`createTime`,`updateTime`,`priority`,`name`,`phone`,`email`,`addressLine1`,`addressLine2`,`website`,`postalCode`,`logo`,`tagLine`,`InvoicePrefix`,`InvoiceSuffix`,`estimatePrefix`,`estimateSuffix`,`invoiceName`,`estimateName`,`dueDays`,`templateId`,`dateFormat`,`numFormat`,`fractionDigits`,`country`,`currencyCode`,`currencySymbol`,`currencySymbolFull`,`themeColor`,`backAlign`,`backRes`,`signSize`,`vip`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast assumes every entity passed in is a BusinessEntity; anything else throws
        // ClassCastException before any value is bound.
        BusinessEntity value = (BusinessEntity) entity;
        // Timestamps are bound as they are; priority and the other integer fields below are cast
        // to long because SQLite integers go through bindLong.
        statement.bindLong(1, value.createTime);
        statement.bindLong(2, value.updateTime);
        statement.bindLong(3, (long) value.priority);
        // Each nullable string is bound as SQL NULL when absent, because the framework bindString
        // rejects null; an empty string stays an empty string and does not become NULL.
        String name = value.name;
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        String phone = value.phone;
        if (phone == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, phone);
        }
        String email = value.email;
        if (email == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, email);
        }
        String addressLine1 = value.addressLine1;
        if (addressLine1 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, addressLine1);
        }
        String addressLine2 = value.addressLine2;
        if (addressLine2 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, addressLine2);
        }
        String website = value.website;
        if (website == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, website);
        }
        String postalCode = value.postalCode;
        if (postalCode == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, postalCode);
        }
        String logo = value.logo;
        if (logo == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, logo);
        }
        String tagLine = value.tagLine;
        if (tagLine == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, tagLine);
        }
        // invoicePrefix fills the column spelled InvoicePrefix; SQLite matches column names
        // without regard to case, so the mixed spelling still names one column.
        String invoicePrefix = value.invoicePrefix;
        if (invoicePrefix == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, invoicePrefix);
        }
        String invoiceSuffix = value.invoiceSuffix;
        if (invoiceSuffix == null) {
            statement.bindNull(14);
        } else {
            statement.bindString(14, invoiceSuffix);
        }
        String estimatePrefix = value.estimatePrefix;
        if (estimatePrefix == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, estimatePrefix);
        }
        String estimateSuffix = value.estimateSuffix;
        if (estimateSuffix == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, estimateSuffix);
        }
        String invoiceName = value.invoiceName;
        if (invoiceName == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, invoiceName);
        }
        String estimateName = value.estimateName;
        if (estimateName == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, estimateName);
        }
        // Indices 19 to 23 take the numeric settings dueDays through fractionDigits, each cast to
        // long.
        statement.bindLong(19, (long) value.dueDays);
        statement.bindLong(20, (long) value.templateId);
        statement.bindLong(21, (long) value.dateFormat);
        statement.bindLong(22, (long) value.numFormat);
        statement.bindLong(23, (long) value.fractionDigits);
        String country = value.country;
        if (country == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, country);
        }
        String currencyCode = value.currencyCode;
        if (currencyCode == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, currencyCode);
        }
        String currencySymbol = value.currencySymbol;
        if (currencySymbol == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, currencySymbol);
        }
        String currencySymbolFull = value.currencySymbolFull;
        if (currencySymbolFull == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, currencySymbolFull);
        }
        String themeColor = value.themeColor;
        if (themeColor == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, themeColor);
        }
        // backAlign sits between the string columns themeColor and backRes, so index 29 is a long
        // while 28 and 30 are strings.
        statement.bindLong(29, (long) value.backAlign);
        String backRes = value.backRes;
        if (backRes == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, backRes);
        }
        // signSize is the only column bound as a real; it is widened to double for bindDouble.
        statement.bindDouble(31, (double) value.signSize);
        // The boolean vip is stored as 1 for true and 0 for false, since SQLite has no boolean
        // type.
        statement.bindLong(32, value.vip ? 1 : 0);
    }
}
