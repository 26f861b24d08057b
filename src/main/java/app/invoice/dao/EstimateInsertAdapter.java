/*
 * Inserts an EstimateEntity into the estimate table as one 60-column row with INSERT OR ABORT, so
 * a row that breaks a table constraint fails the statement instead of replacing an existing row.
 * Room compiles createQuery() into a reusable statement and calls bind() for each insert to fill
 * the placeholders in column order. Client and business details are stored as columns of the
 * estimate row itself, next to the estimate's own amounts and settings. Amounts such as subtotal
 * and total are bound as text, while dates, codes, counts and the flag are bound as integers.
 */
package app.invoice.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyveria.invoice.database.InvoiceDatabase;

public final class EstimateInsertAdapter extends androidx.room.EntityInsertionAdapter {
    /**
     * The database passed in owns the compiled statement that this adapter reuses from one insert
     * to the next.
     */
    public EstimateInsertAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        // The column list and the VALUES list must each hold 60 entries, in the order that bind()
        // uses. If the counts differ, SQLite rejects the statement when it is compiled. If only
        // the order differs, values silently land in the wrong columns.
        return "INSERT OR ABORT INTO `estimate` (`createTime`,`businessId`,`updateTime`,`name`,`namePrefix`,`nameSuffix`,`createDate`,`dueDate`,`po`,`signature`,`taxName`,`taxValue`,`taxTotalValue`,`taxType`,`discountName`,`discountValue`,`discountTotalValue`,`discountType`,`shippingValue`,`subtotal`,`total`,`itemsInfo`,`termsInfo`,`paymentInfo`,`taxInfo`,`attachInfo`,`clientName`,`clientPhone`,`clientEmail`,`clientAddressLine1`,`clientAddressLine2`,`clientShippingLine1`,`clientShippingLine2`,`clientDetail`,`businessName`,`businessPhone`,`businessEmail`,`businessAddressLine1`,`businessAddressLine2`,`businessWebsite`,`businessPostalCode`,`businessLogo`,`businessTagLine`,`businessTableName`,`businessDueDays`,`businessTemplateId`,`businessDateFormat`,`businessNumFormat`,`businessFractionDigits`,`businessCountry`,`businessCurrencyCode`,`businessCurrencySymbol`,`businessCurrencySymbolFull`,`businessThemeColor`,`businessBackAlign`,`businessBackRes`,`businessSignSize`,`madeInvoice`,`status`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Only EstimateEntity objects can pass through this adapter; anything else throws
        // ClassCastException before a value is bound.
        EstimateEntity estimateEntity = (EstimateEntity) obj;
        // Index N binds the Nth column named in createQuery(). A binding at the wrong index lands silently
        // in a neighbouring column of the same kind.
        statement.bindLong(1, estimateEntity.createTime);
        // businessId is a plain long with no null branch, so the column always gets an integer, 0
        // included.
        statement.bindLong(2, estimateEntity.businessId);
        statement.bindLong(3, estimateEntity.updateTime);
        // Each nullable string goes to bindNull when absent, storing SQL NULL, and to bindString
        // otherwise. An empty string stays empty text, not NULL.
        String name = estimateEntity.name;
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        String namePrefix = estimateEntity.namePrefix;
        if (namePrefix == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, namePrefix);
        }
        String nameSuffix = estimateEntity.nameSuffix;
        if (nameSuffix == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, nameSuffix);
        }
        // createDate and dueDate are bound as longs exactly as the entity holds them, with no
        // conversion in this adapter.
        statement.bindLong(7, estimateEntity.createDate);
        statement.bindLong(8, estimateEntity.dueDate);
        String po = estimateEntity.po;
        if (po == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, po);
        }
        String signature = estimateEntity.signature;
        if (signature == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, signature);
        }
        String taxName = estimateEntity.taxName;
        if (taxName == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, taxName);
        }
        // taxValue and taxTotalValue are passed with bindString, not bindDouble, so the text is
        // handed over exactly as the entity holds it, formatting included.
        String taxValue = estimateEntity.taxValue;
        if (taxValue == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, taxValue);
        }
        String taxTotalValue = estimateEntity.taxTotalValue;
        if (taxTotalValue == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, taxTotalValue);
        }
        // taxType sits at 14, between the tax text fields and the discount fields, matching the
        // column order; it is bound as a long with no null case.
        statement.bindLong(14, estimateEntity.taxType);
        String discountName = estimateEntity.discountName;
        if (discountName == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, discountName);
        }
        String discountValue = estimateEntity.discountValue;
        if (discountValue == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, discountValue);
        }
        String discountTotalValue = estimateEntity.discountTotalValue;
        if (discountTotalValue == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, discountTotalValue);
        }
        // discountType at 18 follows the same pattern as taxType at 14: a numeric code placed
        // after its three text fields.
        statement.bindLong(18, estimateEntity.discountType);
        // shippingValue, subtotal and total take 19 to 21 as text, like the tax and discount
        // amounts.
        String shippingValue = estimateEntity.shippingValue;
        if (shippingValue == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, shippingValue);
        }
        String subtotal = estimateEntity.subtotal;
        if (subtotal == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, subtotal);
        }
        String total = estimateEntity.total;
        if (total == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, total);
        }
        // itemsInfo, termsInfo, paymentInfo, taxInfo and attachInfo at 22 to 26 are each a single
        // text column. This adapter passes them through without looking at their content.
        String itemsInfo = estimateEntity.itemsInfo;
        if (itemsInfo == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, itemsInfo);
        }
        String termsInfo = estimateEntity.termsInfo;
        if (termsInfo == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, termsInfo);
        }
        String paymentInfo = estimateEntity.paymentInfo;
        if (paymentInfo == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, paymentInfo);
        }
        String taxInfo = estimateEntity.taxInfo;
        if (taxInfo == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, taxInfo);
        }
        String attachInfo = estimateEntity.attachInfo;
        if (attachInfo == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, attachInfo);
        }
        // Indexes 27 to 34 hold the client fields, from name through detail, in the same order as
        // those columns in the client table.
        String clientName = estimateEntity.clientName;
        if (clientName == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, clientName);
        }
        String clientPhone = estimateEntity.clientPhone;
        if (clientPhone == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, clientPhone);
        }
        String clientEmail = estimateEntity.clientEmail;
        if (clientEmail == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, clientEmail);
        }
        String clientAddressLine1 = estimateEntity.clientAddressLine1;
        if (clientAddressLine1 == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, clientAddressLine1);
        }
        String clientAddressLine2 = estimateEntity.clientAddressLine2;
        if (clientAddressLine2 == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, clientAddressLine2);
        }
        String clientShippingLine1 = estimateEntity.clientShippingLine1;
        if (clientShippingLine1 == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, clientShippingLine1);
        }
        String clientShippingLine2 = estimateEntity.clientShippingLine2;
        if (clientShippingLine2 == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, clientShippingLine2);
        }
        String clientDetail = estimateEntity.clientDetail;
        if (clientDetail == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, clientDetail);
        }
        // Business fields run from 35 to 57. Text fields come first, then five int settings at 45
        // to 49, then more text, then one int, one text field and one double near the end.
        String businessName = estimateEntity.businessName;
        if (businessName == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, businessName);
        }
        String businessPhone = estimateEntity.businessPhone;
        if (businessPhone == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, businessPhone);
        }
        String businessEmail = estimateEntity.businessEmail;
        if (businessEmail == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, businessEmail);
        }
        String businessAddressLine1 = estimateEntity.businessAddressLine1;
        if (businessAddressLine1 == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, businessAddressLine1);
        }
        String businessAddressLine2 = estimateEntity.businessAddressLine2;
        if (businessAddressLine2 == null) {
            statement.bindNull(39);
        } else {
            statement.bindString(39, businessAddressLine2);
        }
        String businessWebsite = estimateEntity.businessWebsite;
        if (businessWebsite == null) {
            statement.bindNull(40);
        } else {
            statement.bindString(40, businessWebsite);
        }
        String businessPostalCode = estimateEntity.businessPostalCode;
        if (businessPostalCode == null) {
            statement.bindNull(41);
        } else {
            statement.bindString(41, businessPostalCode);
        }
        String businessLogo = estimateEntity.businessLogo;
        if (businessLogo == null) {
            statement.bindNull(42);
        } else {
            statement.bindString(42, businessLogo);
        }
        String businessTagLine = estimateEntity.businessTagLine;
        if (businessTagLine == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, businessTagLine);
        }
        String businessTableName = estimateEntity.businessTableName;
        if (businessTableName == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, businessTableName);
        }
        // These int fields are widened to long for bindLong, which keeps every value. A
        // businessDueDays of 30 is stored as 30, and negative values keep their sign.
        statement.bindLong(45, (long) estimateEntity.businessDueDays);
        statement.bindLong(46, (long) estimateEntity.businessTemplateId);
        statement.bindLong(47, (long) estimateEntity.businessDateFormat);
        statement.bindLong(48, (long) estimateEntity.businessNumFormat);
        statement.bindLong(49, (long) estimateEntity.businessFractionDigits);
        // businessCountry through businessThemeColor, at 50 to 54, are nullable strings handled
        // like the earlier text fields.
        String businessCountry = estimateEntity.businessCountry;
        if (businessCountry == null) {
            statement.bindNull(50);
        } else {
            statement.bindString(50, businessCountry);
        }
        String businessCurrencyCode = estimateEntity.businessCurrencyCode;
        if (businessCurrencyCode == null) {
            statement.bindNull(51);
        } else {
            statement.bindString(51, businessCurrencyCode);
        }
        String businessCurrencySymbol = estimateEntity.businessCurrencySymbol;
        if (businessCurrencySymbol == null) {
            statement.bindNull(52);
        } else {
            statement.bindString(52, businessCurrencySymbol);
        }
        String businessCurrencySymbolFull = estimateEntity.businessCurrencySymbolFull;
        if (businessCurrencySymbolFull == null) {
            statement.bindNull(53);
        } else {
            statement.bindString(53, businessCurrencySymbolFull);
        }
        String businessThemeColor = estimateEntity.businessThemeColor;
        if (businessThemeColor == null) {
            statement.bindNull(54);
        } else {
            statement.bindString(54, businessThemeColor);
        }
        // businessBackAlign at 55 is an int widened to long, while businessBackRes beside it at 56
        // is text.
        statement.bindLong(55, (long) estimateEntity.businessBackAlign);
        String businessBackRes = estimateEntity.businessBackRes;
        if (businessBackRes == null) {
            statement.bindNull(56);
        } else {
            statement.bindString(56, businessBackRes);
        }
        // businessSignSize is the only field here passed to bindDouble, after a cast to double. If it is a
        // float, 1.5f becomes exactly 1.5.
        statement.bindDouble(57, (double) estimateEntity.businessSignSize);
        // SQLite has no boolean type, so madeInvoice is stored as 1 for true and 0 for false, and
        // reading it back means comparing with those integers.
        statement.bindLong(58, estimateEntity.madeInvoice ? 1 : 0);
        // status at 59 is widened to long like the other int fields.
        statement.bindLong(59, (long) estimateEntity.status);
        // language is the 60th and last placeholder, and must stay last to match the column list
        // in createQuery().
        String language = estimateEntity.language;
        // A null language stores SQL NULL in the last column; no default is filled in here.
        if (language == null) {
            statement.bindNull(60);
        } else {
            statement.bindString(60, language);
        }
    }
}
