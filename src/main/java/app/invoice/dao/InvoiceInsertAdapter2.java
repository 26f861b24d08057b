/*
 * Writes one invoice entity into the invoice table through Room's insertion-adapter pattern.
 * createQuery supplies a single INSERT OR REPLACE statement that names 61 columns with positional
 * placeholders. bind copies the entity's fields into those placeholders in the same order. The
 * base class prepares the statement and calls bind for each entity before executing it, so the two
 * methods must stay in step: the Nth column in the query is filled by the bind call with index N.
 * Text fields are checked for null and bound as NULL when absent, while numeric fields are bound
 * directly.
 */
package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * The base class takes a statement from the database, runs bind on it for the entity being
 * inserted, executes it and releases it, so this class only defines the SQL text and the parameter
 * mapping.
 */
public final class InvoiceInsertAdapter2 extends androidx.room.EntityInsertionAdapter {
    public InvoiceInsertAdapter2(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes SQLite delete any existing row that conflicts with a unique or primary
        // key of the new row and then insert the new one, so saving an invoice that already exists
        // overwrites it instead of failing. The number of ? placeholders must equal the 61 listed
        // columns, so adding a column means adding a placeholder and a matching bind call.
        return "INSERT OR REPLACE INTO `invoice` (`createTime`,`businessId`,`updateTime`,`name`,`namePrefix`,`nameSuffix`,`createDate`,`dueDate`,`po`,`signature`,`taxName`,`taxValue`,`taxTotalValue`,`taxType`,`discountName`,`discountValue`,`discountTotalValue`,`discountType`,`shippingValue`,`subtotal`,`total`,`partlyTotal`,`itemsInfo`,`termsInfo`,`paymentInfo`,`taxInfo`,`attachInfo`,`clientName`,`clientPhone`,`clientEmail`,`clientAddressLine1`,`clientAddressLine2`,`clientShippingLine1`,`clientShippingLine2`,`clientDetail`,`businessName`,`businessPhone`,`businessEmail`,`businessAddressLine1`,`businessAddressLine2`,`businessWebsite`,`businessPostalCode`,`businessLogo`,`businessTagLine`,`businessTableName`,`businessDueDays`,`businessTemplateId`,`businessDateFormat`,`businessNumFormat`,`businessFractionDigits`,`businessCountry`,`businessCurrencyCode`,`businessCurrencySymbol`,`businessCurrencySymbolFull`,`businessThemeColor`,`businessBackAlign`,`businessBackRes`,`businessSignSize`,`status`,`exportTimes`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object obj) {
        // The base class passes entities as Object, and anything other than an InvoiceEntity fails
        // here with ClassCastException before any value is bound.
        InvoiceEntity invoiceEntity = (InvoiceEntity) obj;
        // Parameter indices start at 1, not 0. createTime, businessId and updateTime have no null
        // branch because they are bound with bindLong straight from the entity.
        statement.bindLong(1, invoiceEntity.createTime);
        statement.bindLong(2, invoiceEntity.businessId);
        statement.bindLong(3, invoiceEntity.updateTime);
        // Each string field follows this pattern because bindString does not accept null on
        // Android's SQLite statements, so a missing value is written as SQL NULL through bindNull
        // instead. For example, an invoice with no name binds NULL at index 4, while namePrefix at
        // index 5 is still bound normally.
        String name = invoiceEntity.name;
        if (name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, name);
        }
        String namePrefix = invoiceEntity.namePrefix;
        if (namePrefix == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, namePrefix);
        }
        String nameSuffix = invoiceEntity.nameSuffix;
        if (nameSuffix == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, nameSuffix);
        }
        // createDate and dueDate have no null branch, so whatever number the entity holds,
        // including 0, is written as is.
        statement.bindLong(7, invoiceEntity.createDate);
        statement.bindLong(8, invoiceEntity.dueDate);
        String po = invoiceEntity.po;
        if (po == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, po);
        }
        String signature = invoiceEntity.signature;
        if (signature == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, signature);
        }
        String taxName = invoiceEntity.taxName;
        if (taxName == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, taxName);
        }
        // Amounts such as taxValue and taxTotalValue are bound as strings, so the entity's text is
        // written unchanged, with no numeric parsing or rounding in this adapter.
        String taxValue = invoiceEntity.taxValue;
        if (taxValue == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, taxValue);
        }
        String taxTotalValue = invoiceEntity.taxTotalValue;
        if (taxTotalValue == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, taxTotalValue);
        }
        // taxType sits between taxTotalValue at 13 and discountName at 15. Inserting a column
        // anywhere before the end means renumbering every later index here as well as in the
        // query.
        statement.bindLong(14, invoiceEntity.taxType);
        String discountName = invoiceEntity.discountName;
        if (discountName == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, discountName);
        }
        String discountValue = invoiceEntity.discountValue;
        if (discountValue == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, discountValue);
        }
        String discountTotalValue = invoiceEntity.discountTotalValue;
        if (discountTotalValue == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, discountTotalValue);
        }
        statement.bindLong(18, invoiceEntity.discountType);
        String shippingValue = invoiceEntity.shippingValue;
        if (shippingValue == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, shippingValue);
        }
        String subtotal = invoiceEntity.subtotal;
        if (subtotal == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, subtotal);
        }
        String total = invoiceEntity.total;
        if (total == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, total);
        }
        String partlyTotal = invoiceEntity.partlyTotal;
        if (partlyTotal == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, partlyTotal);
        }
        // itemsInfo, termsInfo, paymentInfo, taxInfo and attachInfo (indices 23 to 27) are bound
        // as plain strings. This adapter does not build or check their contents, so whatever text
        // the entity carries is stored.
        String itemsInfo = invoiceEntity.itemsInfo;
        if (itemsInfo == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, itemsInfo);
        }
        String termsInfo = invoiceEntity.termsInfo;
        if (termsInfo == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, termsInfo);
        }
        String paymentInfo = invoiceEntity.paymentInfo;
        if (paymentInfo == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, paymentInfo);
        }
        String taxInfo = invoiceEntity.taxInfo;
        if (taxInfo == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, taxInfo);
        }
        String attachInfo = invoiceEntity.attachInfo;
        if (attachInfo == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, attachInfo);
        }
        // Client columns run from clientName at 28 to clientDetail at 35, and each is bound as
        // text or NULL.
        String clientName = invoiceEntity.clientName;
        if (clientName == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, clientName);
        }
        String clientPhone = invoiceEntity.clientPhone;
        if (clientPhone == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, clientPhone);
        }
        String clientEmail = invoiceEntity.clientEmail;
        if (clientEmail == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, clientEmail);
        }
        String clientAddressLine1 = invoiceEntity.clientAddressLine1;
        if (clientAddressLine1 == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, clientAddressLine1);
        }
        String clientAddressLine2 = invoiceEntity.clientAddressLine2;
        if (clientAddressLine2 == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, clientAddressLine2);
        }
        String clientShippingLine1 = invoiceEntity.clientShippingLine1;
        if (clientShippingLine1 == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, clientShippingLine1);
        }
        String clientShippingLine2 = invoiceEntity.clientShippingLine2;
        if (clientShippingLine2 == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, clientShippingLine2);
        }
        String clientDetail = invoiceEntity.clientDetail;
        if (clientDetail == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, clientDetail);
        }
        // Business columns run from businessName at 36 to businessSignSize at 58 and mix text,
        // integer and one double binding, so the type of each bind call must match the field it
        // reads.
        String businessName = invoiceEntity.businessName;
        if (businessName == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, businessName);
        }
        String businessPhone = invoiceEntity.businessPhone;
        if (businessPhone == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, businessPhone);
        }
        String businessEmail = invoiceEntity.businessEmail;
        if (businessEmail == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, businessEmail);
        }
        String businessAddressLine1 = invoiceEntity.businessAddressLine1;
        if (businessAddressLine1 == null) {
            statement.bindNull(39);
        } else {
            statement.bindString(39, businessAddressLine1);
        }
        String businessAddressLine2 = invoiceEntity.businessAddressLine2;
        if (businessAddressLine2 == null) {
            statement.bindNull(40);
        } else {
            statement.bindString(40, businessAddressLine2);
        }
        String businessWebsite = invoiceEntity.businessWebsite;
        if (businessWebsite == null) {
            statement.bindNull(41);
        } else {
            statement.bindString(41, businessWebsite);
        }
        String businessPostalCode = invoiceEntity.businessPostalCode;
        if (businessPostalCode == null) {
            statement.bindNull(42);
        } else {
            statement.bindString(42, businessPostalCode);
        }
        String businessLogo = invoiceEntity.businessLogo;
        if (businessLogo == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, businessLogo);
        }
        String businessTagLine = invoiceEntity.businessTagLine;
        if (businessTagLine == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, businessTagLine);
        }
        String businessTableName = invoiceEntity.businessTableName;
        if (businessTableName == null) {
            statement.bindNull(45);
        } else {
            statement.bindString(45, businessTableName);
        }
        // Indices 46 to 50 are consecutive numeric fields bound without a null branch, so a 0 in
        // the entity is stored as 0, not NULL.
        statement.bindLong(46, invoiceEntity.businessDueDays);
        statement.bindLong(47, invoiceEntity.businessTemplateId);
        statement.bindLong(48, invoiceEntity.businessDateFormat);
        statement.bindLong(49, invoiceEntity.businessNumFormat);
        statement.bindLong(50, invoiceEntity.businessFractionDigits);
        String businessCountry = invoiceEntity.businessCountry;
        if (businessCountry == null) {
            statement.bindNull(51);
        } else {
            statement.bindString(51, businessCountry);
        }
        String businessCurrencyCode = invoiceEntity.businessCurrencyCode;
        if (businessCurrencyCode == null) {
            statement.bindNull(52);
        } else {
            statement.bindString(52, businessCurrencyCode);
        }
        String businessCurrencySymbol = invoiceEntity.businessCurrencySymbol;
        if (businessCurrencySymbol == null) {
            statement.bindNull(53);
        } else {
            statement.bindString(53, businessCurrencySymbol);
        }
        String businessCurrencySymbolFull = invoiceEntity.businessCurrencySymbolFull;
        if (businessCurrencySymbolFull == null) {
            statement.bindNull(54);
        } else {
            statement.bindString(54, businessCurrencySymbolFull);
        }
        String businessThemeColor = invoiceEntity.businessThemeColor;
        if (businessThemeColor == null) {
            statement.bindNull(55);
        } else {
            statement.bindString(55, businessThemeColor);
        }
        // businessBackAlign at 56 is numeric, while its neighbours businessThemeColor at 55 and
        // businessBackRes at 57 are text.
        statement.bindLong(56, invoiceEntity.businessBackAlign);
        String businessBackRes = invoiceEntity.businessBackRes;
        if (businessBackRes == null) {
            statement.bindNull(57);
        } else {
            statement.bindString(57, businessBackRes);
        }
        // businessSignSize is the only field bound through bindDouble rather than bindLong or bindString.
        statement.bindDouble(58, invoiceEntity.businessSignSize);
        // status and exportTimes are written as integers at 59 and 60. Because the statement is
        // INSERT OR REPLACE, the entity's values overwrite the previous ones when a row is
        // replaced.
        statement.bindLong(59, invoiceEntity.status);
        statement.bindLong(60, invoiceEntity.exportTimes);
        // language is the last column, so index 61 must stay equal to the placeholder count.
        // Binding an index past the last placeholder makes SQLite report a range error.
        String language = invoiceEntity.language;
        if (language == null) {
            statement.bindNull(61);
        } else {
            statement.bindString(61, language);
        }
    }
}
