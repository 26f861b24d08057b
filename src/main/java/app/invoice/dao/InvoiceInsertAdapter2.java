package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Binds one InvoiceEntity to the statement from b; every field becomes one of the 61 parameters.
 */
public final class InvoiceInsertAdapter2 extends x0.f_2 {
    public InvoiceInsertAdapter2(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    /**
     * The column list and placeholder count must stay in step with d: 61 columns, 61 placeholders,
     * and a column's position is the index d binds it at. For example, `name` is the 4th column,
     * so it binds at 4. With SQLite's OR REPLACE, a row that clashes on a unique or primary key is
     * deleted and this row is written instead, so every column is overwritten rather than an error
     * raised.
     */
    @Override
    public final String b() {
        return "INSERT OR REPLACE INTO `invoice` (`createTime`,`businessId`,`updateTime`,`name`,`namePrefix`,`nameSuffix`,`createDate`,`dueDate`,`po`,`signature`,`taxName`,`taxValue`,`taxTotalValue`,`taxType`,`discountName`,`discountValue`,`discountTotalValue`,`discountType`,`shippingValue`,`subtotal`,`total`,`partlyTotal`,`itemsInfo`,`termsInfo`,`paymentInfo`,`taxInfo`,`attachInfo`,`clientName`,`clientPhone`,`clientEmail`,`clientAddressLine1`,`clientAddressLine2`,`clientShippingLine1`,`clientShippingLine2`,`clientDetail`,`businessName`,`businessPhone`,`businessEmail`,`businessAddressLine1`,`businessAddressLine2`,`businessWebsite`,`businessPostalCode`,`businessLogo`,`businessTagLine`,`businessTableName`,`businessDueDays`,`businessTemplateId`,`businessDateFormat`,`businessNumFormat`,`businessFractionDigits`,`businessCountry`,`businessCurrencyCode`,`businessCurrencySymbol`,`businessCurrencySymbolFull`,`businessThemeColor`,`businessBackAlign`,`businessBackRes`,`businessSignSize`,`status`,`exportTimes`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Casts obj to InvoiceEntity, so any other type throws ClassCastException. Indices are 1-based
     * and follow the column order in b. Inserting or reordering a column means shifting every
     * later index both here and in the SQL.
     */
    @Override
    public final void d(a1.h_2 statement, Object obj) {
        InvoiceEntity invoiceEntity = (InvoiceEntity) obj;
        // createTime, businessId and updateTime go straight to A with no null test, unlike the
        // String fields below.
        statement.A(1, invoiceEntity.createTime);
        statement.A(2, invoiceEntity.businessId);
        statement.A(3, invoiceEntity.updateTime);
        // Each String field uses R at its index when null and i otherwise. Both branches must
        // carry the same index, or every later column lands in the wrong place.
        String name = invoiceEntity.name;
        if (name == null) {
            statement.R(4);
        } else {
            statement.i(4, name);
        }
        String namePrefix = invoiceEntity.namePrefix;
        if (namePrefix == null) {
            statement.R(5);
        } else {
            statement.i(5, namePrefix);
        }
        String nameSuffix = invoiceEntity.nameSuffix;
        if (nameSuffix == null) {
            statement.R(6);
        } else {
            statement.i(6, nameSuffix);
        }
        // createDate and dueDate sit between String columns, so indices do not follow field-type
        // groups; keep them at 7 and 8.
        statement.A(7, invoiceEntity.createDate);
        statement.A(8, invoiceEntity.dueDate);
        String po = invoiceEntity.po;
        if (po == null) {
            statement.R(9);
        } else {
            statement.i(9, po);
        }
        String signature = invoiceEntity.signature;
        if (signature == null) {
            statement.R(10);
        } else {
            statement.i(10, signature);
        }
        String taxName = invoiceEntity.taxName;
        if (taxName == null) {
            statement.R(11);
        } else {
            statement.i(11, taxName);
        }
        String taxValue = invoiceEntity.taxValue;
        if (taxValue == null) {
            statement.R(12);
        } else {
            statement.i(12, taxValue);
        }
        String taxTotalValue = invoiceEntity.taxTotalValue;
        if (taxTotalValue == null) {
            statement.R(13);
        } else {
            statement.i(13, taxTotalValue);
        }
        // taxType at 14 falls between the tax strings and the discount strings, matching its
        // position in the column list.
        statement.A(14, invoiceEntity.taxType);
        String discountName = invoiceEntity.discountName;
        if (discountName == null) {
            statement.R(15);
        } else {
            statement.i(15, discountName);
        }
        String discountValue = invoiceEntity.discountValue;
        if (discountValue == null) {
            statement.R(16);
        } else {
            statement.i(16, discountValue);
        }
        String discountTotalValue = invoiceEntity.discountTotalValue;
        if (discountTotalValue == null) {
            statement.R(17);
        } else {
            statement.i(17, discountTotalValue);
        }
        statement.A(18, invoiceEntity.discountType);
        String shippingValue = invoiceEntity.shippingValue;
        if (shippingValue == null) {
            statement.R(19);
        } else {
            statement.i(19, shippingValue);
        }
        String subtotal = invoiceEntity.subtotal;
        if (subtotal == null) {
            statement.R(20);
        } else {
            statement.i(20, subtotal);
        }
        String total = invoiceEntity.total;
        if (total == null) {
            statement.R(21);
        } else {
            statement.i(21, total);
        }
        String partlyTotal = invoiceEntity.partlyTotal;
        if (partlyTotal == null) {
            statement.R(22);
        } else {
            statement.i(22, partlyTotal);
        }
        String itemsInfo = invoiceEntity.itemsInfo;
        if (itemsInfo == null) {
            statement.R(23);
        } else {
            statement.i(23, itemsInfo);
        }
        String termsInfo = invoiceEntity.termsInfo;
        if (termsInfo == null) {
            statement.R(24);
        } else {
            statement.i(24, termsInfo);
        }
        String paymentInfo = invoiceEntity.paymentInfo;
        if (paymentInfo == null) {
            statement.R(25);
        } else {
            statement.i(25, paymentInfo);
        }
        String taxInfo = invoiceEntity.taxInfo;
        if (taxInfo == null) {
            statement.R(26);
        } else {
            statement.i(26, taxInfo);
        }
        String attachInfo = invoiceEntity.attachInfo;
        if (attachInfo == null) {
            statement.R(27);
        } else {
            statement.i(27, attachInfo);
        }
        String clientName = invoiceEntity.clientName;
        if (clientName == null) {
            statement.R(28);
        } else {
            statement.i(28, clientName);
        }
        String clientPhone = invoiceEntity.clientPhone;
        if (clientPhone == null) {
            statement.R(29);
        } else {
            statement.i(29, clientPhone);
        }
        String clientEmail = invoiceEntity.clientEmail;
        if (clientEmail == null) {
            statement.R(30);
        } else {
            statement.i(30, clientEmail);
        }
        String clientAddressLine1 = invoiceEntity.clientAddressLine1;
        if (clientAddressLine1 == null) {
            statement.R(31);
        } else {
            statement.i(31, clientAddressLine1);
        }
        String clientAddressLine2 = invoiceEntity.clientAddressLine2;
        if (clientAddressLine2 == null) {
            statement.R(32);
        } else {
            statement.i(32, clientAddressLine2);
        }
        String clientShippingLine1 = invoiceEntity.clientShippingLine1;
        if (clientShippingLine1 == null) {
            statement.R(33);
        } else {
            statement.i(33, clientShippingLine1);
        }
        String clientShippingLine2 = invoiceEntity.clientShippingLine2;
        if (clientShippingLine2 == null) {
            statement.R(34);
        } else {
            statement.i(34, clientShippingLine2);
        }
        String clientDetail = invoiceEntity.clientDetail;
        if (clientDetail == null) {
            statement.R(35);
        } else {
            statement.i(35, clientDetail);
        }
        String businessName = invoiceEntity.businessName;
        if (businessName == null) {
            statement.R(36);
        } else {
            statement.i(36, businessName);
        }
        String businessPhone = invoiceEntity.businessPhone;
        if (businessPhone == null) {
            statement.R(37);
        } else {
            statement.i(37, businessPhone);
        }
        String businessEmail = invoiceEntity.businessEmail;
        if (businessEmail == null) {
            statement.R(38);
        } else {
            statement.i(38, businessEmail);
        }
        String businessAddressLine1 = invoiceEntity.businessAddressLine1;
        if (businessAddressLine1 == null) {
            statement.R(39);
        } else {
            statement.i(39, businessAddressLine1);
        }
        String businessAddressLine2 = invoiceEntity.businessAddressLine2;
        if (businessAddressLine2 == null) {
            statement.R(40);
        } else {
            statement.i(40, businessAddressLine2);
        }
        String businessWebsite = invoiceEntity.businessWebsite;
        if (businessWebsite == null) {
            statement.R(41);
        } else {
            statement.i(41, businessWebsite);
        }
        String businessPostalCode = invoiceEntity.businessPostalCode;
        if (businessPostalCode == null) {
            statement.R(42);
        } else {
            statement.i(42, businessPostalCode);
        }
        String businessLogo = invoiceEntity.businessLogo;
        if (businessLogo == null) {
            statement.R(43);
        } else {
            statement.i(43, businessLogo);
        }
        String businessTagLine = invoiceEntity.businessTagLine;
        if (businessTagLine == null) {
            statement.R(44);
        } else {
            statement.i(44, businessTagLine);
        }
        String businessTableName = invoiceEntity.businessTableName;
        if (businessTableName == null) {
            statement.R(45);
        } else {
            statement.i(45, businessTableName);
        }
        // Indices 46 to 50 are consecutive A bindings, in the same order as businessDueDays
        // through businessFractionDigits in the SQL.
        statement.A(46, invoiceEntity.businessDueDays);
        statement.A(47, invoiceEntity.businessTemplateId);
        statement.A(48, invoiceEntity.businessDateFormat);
        statement.A(49, invoiceEntity.businessNumFormat);
        statement.A(50, invoiceEntity.businessFractionDigits);
        String businessCountry = invoiceEntity.businessCountry;
        if (businessCountry == null) {
            statement.R(51);
        } else {
            statement.i(51, businessCountry);
        }
        String businessCurrencyCode = invoiceEntity.businessCurrencyCode;
        if (businessCurrencyCode == null) {
            statement.R(52);
        } else {
            statement.i(52, businessCurrencyCode);
        }
        String businessCurrencySymbol = invoiceEntity.businessCurrencySymbol;
        if (businessCurrencySymbol == null) {
            statement.R(53);
        } else {
            statement.i(53, businessCurrencySymbol);
        }
        String businessCurrencySymbolFull = invoiceEntity.businessCurrencySymbolFull;
        if (businessCurrencySymbolFull == null) {
            statement.R(54);
        } else {
            statement.i(54, businessCurrencySymbolFull);
        }
        String businessThemeColor = invoiceEntity.businessThemeColor;
        if (businessThemeColor == null) {
            statement.R(55);
        } else {
            statement.i(55, businessThemeColor);
        }
        statement.A(56, invoiceEntity.businessBackAlign);
        String businessBackRes = invoiceEntity.businessBackRes;
        if (businessBackRes == null) {
            statement.R(57);
        } else {
            statement.i(57, businessBackRes);
        }
        // businessSignSize is the only field bound through o rather than A or i.
        statement.o(58, invoiceEntity.businessSignSize);
        statement.A(59, invoiceEntity.status);
        statement.A(60, invoiceEntity.exportTimes);
        // language is the last column, 61, and matches the final placeholder. A new trailing
        // column goes after it both here and in the SQL.
        String language = invoiceEntity.language;
        if (language == null) {
            statement.R(61);
        } else {
            statement.i(61, language);
        }
    }
}
