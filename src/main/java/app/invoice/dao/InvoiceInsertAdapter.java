/*
 * Writes one InvoiceEntity as a single invoice row through Room's insertion adapter. Room compiles
 * the createQuery() SQL and calls bind() for each entity to fill every placeholder, after which
 * the insert runs. The row holds the invoice's own figures and text alongside client and business
 * fields, so one row carries all of them. Under OR ABORT, a constraint clash fails the insert
 * instead of overwriting an existing row.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;
import androidx.room.EntityInsertionAdapter;

public final class InvoiceInsertAdapter extends EntityInsertionAdapter {
    /**
     * The database is handed to Room's base class, which uses it to prepare the statement from
     * createQuery().
     */
    public InvoiceInsertAdapter(InvoiceDatabase assetHelper) {
        super(assetHelper);
    }

    /**
     * OR ABORT means an insert that breaks a unique, primary key or NOT NULL constraint stops with
     * an error and leaves existing rows unchanged.
     */
    @Override
    public final String createQuery() {
        // There are 61 columns and 61 placeholders, and the two counts must stay equal. Adding a
        // column means adding a placeholder and renumbering every later bind index in bind().
        return "INSERT OR ABORT INTO `invoice` (`createTime`,`businessId`,`updateTime`,`name`,`namePrefix`,`nameSuffix`,`createDate`,`dueDate`,`po`,`signature`,`taxName`,`taxValue`,`taxTotalValue`,`taxType`,`discountName`,`discountValue`,`discountTotalValue`,`discountType`,`shippingValue`,`subtotal`,`total`,`partlyTotal`,`itemsInfo`,`termsInfo`,`paymentInfo`,`taxInfo`,`attachInfo`,`clientName`,`clientPhone`,`clientEmail`,`clientAddressLine1`,`clientAddressLine2`,`clientShippingLine1`,`clientShippingLine2`,`clientDetail`,`businessName`,`businessPhone`,`businessEmail`,`businessAddressLine1`,`businessAddressLine2`,`businessWebsite`,`businessPostalCode`,`businessLogo`,`businessTagLine`,`businessTableName`,`businessDueDays`,`businessTemplateId`,`businessDateFormat`,`businessNumFormat`,`businessFractionDigits`,`businessCountry`,`businessCurrencyCode`,`businessCurrencySymbol`,`businessCurrencySymbolFull`,`businessThemeColor`,`businessBackAlign`,`businessBackRes`,`businessSignSize`,`status`,`exportTimes`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Of the 61 bindings, 45 are strings, 15 go through bindLong() and one through bindDouble();
     * every string column uses the same two branches, SQL NULL for a null field and bindString()
     * otherwise, so a new text column needs both.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Each bind index is the column's 1-based position in createQuery(). For example, createDate is the
        // seventh column, so it binds at 7, and language, the last, binds at 61.
        InvoiceEntity invoiceEntity = (InvoiceEntity) entity;
        // The first three columns are numeric and bound with no null check; they are the same
        // createTime, businessId and updateTime leading columns used by the attachment, payment,
        // signature and tax adapters.
        statement.bindLong(1, invoiceEntity.createTime);
        statement.bindLong(2, invoiceEntity.businessId);
        statement.bindLong(3, invoiceEntity.updateTime);
        // For example, an invoice with a null name and a namePrefix of "INV" binds NULL at 4 and
        // "INV" at 5; nothing is substituted for a missing string.
        String str = invoiceEntity.name;
        if (str == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, str);
        }
        String str2 = invoiceEntity.namePrefix;
        if (str2 == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str2);
        }
        String str3 = invoiceEntity.nameSuffix;
        if (str3 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str3);
        }
        // dueDate follows at 8; both dates are numeric and are never bound as NULL here.
        statement.bindLong(7, invoiceEntity.createDate);
        statement.bindLong(8, invoiceEntity.dueDate);
        // po and signature at 9 and 10 are strings; a null po, for example, binds NULL at 9 rather
        // than an empty string.
        String str4 = invoiceEntity.po;
        if (str4 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, str4);
        }
        String str5 = invoiceEntity.signature;
        if (str5 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, str5);
        }
        String str6 = invoiceEntity.taxName;
        if (str6 == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, str6);
        }
        // taxValue and taxTotalValue are strings, not numbers; they are stored as given, with no
        // parsing, formatting or rounding here.
        String str7 = invoiceEntity.taxValue;
        if (str7 == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, str7);
        }
        String str8 = invoiceEntity.taxTotalValue;
        if (str8 == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, str8);
        }
        // taxType sits between the tax text fields and the discount fields as a numeric column at
        // 14; discountType mirrors it at 18.
        statement.bindLong(14, invoiceEntity.taxType);
        String str9 = invoiceEntity.discountName;
        if (str9 == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, str9);
        }
        String str10 = invoiceEntity.discountValue;
        if (str10 == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, str10);
        }
        String str11 = invoiceEntity.discountTotalValue;
        if (str11 == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, str11);
        }
        statement.bindLong(18, invoiceEntity.discountType);
        // shippingValue, subtotal, total and partlyTotal, columns 19 to 22, are also text, and no
        // arithmetic on them happens in this adapter.
        String str12 = invoiceEntity.shippingValue;
        if (str12 == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, str12);
        }
        String str13 = invoiceEntity.subtotal;
        if (str13 == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, str13);
        }
        String str14 = invoiceEntity.total;
        if (str14 == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, str14);
        }
        String str15 = invoiceEntity.partlyTotal;
        if (str15 == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, str15);
        }
        // Columns 23 to 27, itemsInfo, termsInfo, paymentInfo, taxInfo and attachInfo, take each
        // string whole; their contents are not parsed or checked here.
        String str16 = invoiceEntity.itemsInfo;
        if (str16 == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, str16);
        }
        String str17 = invoiceEntity.termsInfo;
        if (str17 == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, str17);
        }
        String str18 = invoiceEntity.paymentInfo;
        if (str18 == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, str18);
        }
        String str19 = invoiceEntity.taxInfo;
        if (str19 == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, str19);
        }
        String str20 = invoiceEntity.attachInfo;
        if (str20 == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, str20);
        }
        // Columns 28 to 35 hold client fields in the invoice row itself; for example, clientEmail
        // is the 30th column and binds at 30, and a null clientShippingLine2 leaves column 34
        // NULL.
        String str21 = invoiceEntity.clientName;
        if (str21 == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, str21);
        }
        String str22 = invoiceEntity.clientPhone;
        if (str22 == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, str22);
        }
        String str23 = invoiceEntity.clientEmail;
        if (str23 == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, str23);
        }
        String str24 = invoiceEntity.clientAddressLine1;
        if (str24 == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, str24);
        }
        String str25 = invoiceEntity.clientAddressLine2;
        if (str25 == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, str25);
        }
        String str26 = invoiceEntity.clientShippingLine1;
        if (str26 == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, str26);
        }
        String str27 = invoiceEntity.clientShippingLine2;
        if (str27 == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, str27);
        }
        String str28 = invoiceEntity.clientDetail;
        if (str28 == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, str28);
        }
        // Columns 36 to 45 are business text fields, ending with businessTableName at 45 just
        // before the numeric business settings.
        String str29 = invoiceEntity.businessName;
        if (str29 == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, str29);
        }
        String str30 = invoiceEntity.businessPhone;
        if (str30 == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, str30);
        }
        String str31 = invoiceEntity.businessEmail;
        if (str31 == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, str31);
        }
        String str32 = invoiceEntity.businessAddressLine1;
        if (str32 == null) {
            statement.bindNull(39);
        } else {
            statement.bindString(39, str32);
        }
        String str33 = invoiceEntity.businessAddressLine2;
        if (str33 == null) {
            statement.bindNull(40);
        } else {
            statement.bindString(40, str33);
        }
        String str34 = invoiceEntity.businessWebsite;
        if (str34 == null) {
            statement.bindNull(41);
        } else {
            statement.bindString(41, str34);
        }
        String str35 = invoiceEntity.businessPostalCode;
        if (str35 == null) {
            statement.bindNull(42);
        } else {
            statement.bindString(42, str35);
        }
        String str36 = invoiceEntity.businessLogo;
        if (str36 == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, str36);
        }
        String str37 = invoiceEntity.businessTagLine;
        if (str37 == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, str37);
        }
        String str38 = invoiceEntity.businessTableName;
        if (str38 == null) {
            statement.bindNull(45);
        } else {
            statement.bindString(45, str38);
        }
        // Columns 46 to 50 go through bindLong() and have no null branch, unlike the string
        // columns on either side of them.
        statement.bindLong(46, invoiceEntity.businessDueDays);
        statement.bindLong(47, invoiceEntity.businessTemplateId);
        statement.bindLong(48, invoiceEntity.businessDateFormat);
        statement.bindLong(49, invoiceEntity.businessNumFormat);
        statement.bindLong(50, invoiceEntity.businessFractionDigits);
        // Country, currency code, both currency symbols and theme color fill columns 51 to 55 as
        // text, each NULL when its field is null.
        String str39 = invoiceEntity.businessCountry;
        if (str39 == null) {
            statement.bindNull(51);
        } else {
            statement.bindString(51, str39);
        }
        String str40 = invoiceEntity.businessCurrencyCode;
        if (str40 == null) {
            statement.bindNull(52);
        } else {
            statement.bindString(52, str40);
        }
        String str41 = invoiceEntity.businessCurrencySymbol;
        if (str41 == null) {
            statement.bindNull(53);
        } else {
            statement.bindString(53, str41);
        }
        String str42 = invoiceEntity.businessCurrencySymbolFull;
        if (str42 == null) {
            statement.bindNull(54);
        } else {
            statement.bindString(54, str42);
        }
        String str43 = invoiceEntity.businessThemeColor;
        if (str43 == null) {
            statement.bindNull(55);
        } else {
            statement.bindString(55, str43);
        }
        // businessBackAlign at 56 is numeric while businessBackRes at 57 is text, so these two
        // neighbouring fields use different bind calls.
        statement.bindLong(56, invoiceEntity.businessBackAlign);
        String str44 = invoiceEntity.businessBackRes;
        if (str44 == null) {
            statement.bindNull(57);
        } else {
            statement.bindString(57, str44);
        }
        // businessSignSize is the only field bound through bindDouble() rather than bindLong(). Changing its type
        // means changing this call.
        statement.bindDouble(58, invoiceEntity.businessSignSize);
        // status and exportTimes at 59 and 60 are numeric with no null case; only language after
        // them can be NULL.
        statement.bindLong(59, invoiceEntity.status);
        statement.bindLong(60, invoiceEntity.exportTimes);
        // A null language leaves the final column NULL; once this returns, all 61 placeholders
        // hold a value and Room runs the insert.
        String str45 = invoiceEntity.language;
        if (str45 == null) {
            statement.bindNull(61);
        } else {
            statement.bindString(61, str45);
        }
    }
}
