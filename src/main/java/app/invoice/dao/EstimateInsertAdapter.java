package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Binds an EstimateEntity to a 60-column INSERT on estimate. Client and business details are
 * stored as columns of the estimate row itself, not as references to other tables.
 */
public final class EstimateInsertAdapter extends x0.f_2 {
    public EstimateInsertAdapter(InvoiceDatabase invoiceDatabase) {
        super(invoiceDatabase);
    }

    @Override
    public final String b() {
        // OR ABORT makes a clashing key fail the statement rather than replace an existing
        // estimate. The column list and the ? list both hold 60 entries, so adding a column takes
        // one of each plus a binding at index 61.
        return "INSERT OR ABORT INTO `estimate` (`createTime`,`businessId`,`updateTime`,`name`,`namePrefix`,`nameSuffix`,`createDate`,`dueDate`,`po`,`signature`,`taxName`,`taxValue`,`taxTotalValue`,`taxType`,`discountName`,`discountValue`,`discountTotalValue`,`discountType`,`shippingValue`,`subtotal`,`total`,`itemsInfo`,`termsInfo`,`paymentInfo`,`taxInfo`,`attachInfo`,`clientName`,`clientPhone`,`clientEmail`,`clientAddressLine1`,`clientAddressLine2`,`clientShippingLine1`,`clientShippingLine2`,`clientDetail`,`businessName`,`businessPhone`,`businessEmail`,`businessAddressLine1`,`businessAddressLine2`,`businessWebsite`,`businessPostalCode`,`businessLogo`,`businessTagLine`,`businessTableName`,`businessDueDays`,`businessTemplateId`,`businessDateFormat`,`businessNumFormat`,`businessFractionDigits`,`businessCountry`,`businessCurrencyCode`,`businessCurrencySymbol`,`businessCurrencySymbolFull`,`businessThemeColor`,`businessBackAlign`,`businessBackRes`,`businessSignSize`,`madeInvoice`,`status`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(h_2 statement, Object obj) {
        EstimateEntity estimateEntity = (EstimateEntity) obj;
        // Index N binds the Nth column named in b(). A binding at the wrong index lands silently
        // in a neighbouring column of the same kind.
        statement.A(1, estimateEntity.createTime);
        statement.A(2, estimateEntity.businessId);
        statement.A(3, estimateEntity.updateTime);
        String name = estimateEntity.name;
        if (name == null) {
            statement.R(4);
        } else {
            statement.i(4, name);
        }
        String namePrefix = estimateEntity.namePrefix;
        if (namePrefix == null) {
            statement.R(5);
        } else {
            statement.i(5, namePrefix);
        }
        String nameSuffix = estimateEntity.nameSuffix;
        if (nameSuffix == null) {
            statement.R(6);
        } else {
            statement.i(6, nameSuffix);
        }
        // createDate and dueDate are passed without a null check, unlike the text fields around
        // them.
        statement.A(7, estimateEntity.createDate);
        statement.A(8, estimateEntity.dueDate);
        String po = estimateEntity.po;
        if (po == null) {
            statement.R(9);
        } else {
            statement.i(9, po);
        }
        String signature = estimateEntity.signature;
        if (signature == null) {
            statement.R(10);
        } else {
            statement.i(10, signature);
        }
        String taxName = estimateEntity.taxName;
        if (taxName == null) {
            statement.R(11);
        } else {
            statement.i(11, taxName);
        }
        // Amounts such as taxValue, taxTotalValue, subtotal and total are strings here. They can
        // therefore be null and are checked like any other text.
        String taxValue = estimateEntity.taxValue;
        if (taxValue == null) {
            statement.R(12);
        } else {
            statement.i(12, taxValue);
        }
        String taxTotalValue = estimateEntity.taxTotalValue;
        if (taxTotalValue == null) {
            statement.R(13);
        } else {
            statement.i(13, taxTotalValue);
        }
        // taxType, like discountType at 18, is passed directly without a null check.
        statement.A(14, estimateEntity.taxType);
        String discountName = estimateEntity.discountName;
        if (discountName == null) {
            statement.R(15);
        } else {
            statement.i(15, discountName);
        }
        String discountValue = estimateEntity.discountValue;
        if (discountValue == null) {
            statement.R(16);
        } else {
            statement.i(16, discountValue);
        }
        String discountTotalValue = estimateEntity.discountTotalValue;
        if (discountTotalValue == null) {
            statement.R(17);
        } else {
            statement.i(17, discountTotalValue);
        }
        statement.A(18, estimateEntity.discountType);
        String shippingValue = estimateEntity.shippingValue;
        if (shippingValue == null) {
            statement.R(19);
        } else {
            statement.i(19, shippingValue);
        }
        String subtotal = estimateEntity.subtotal;
        if (subtotal == null) {
            statement.R(20);
        } else {
            statement.i(20, subtotal);
        }
        String total = estimateEntity.total;
        if (total == null) {
            statement.R(21);
        } else {
            statement.i(21, total);
        }
        String itemsInfo = estimateEntity.itemsInfo;
        if (itemsInfo == null) {
            statement.R(22);
        } else {
            statement.i(22, itemsInfo);
        }
        String termsInfo = estimateEntity.termsInfo;
        if (termsInfo == null) {
            statement.R(23);
        } else {
            statement.i(23, termsInfo);
        }
        String paymentInfo = estimateEntity.paymentInfo;
        if (paymentInfo == null) {
            statement.R(24);
        } else {
            statement.i(24, paymentInfo);
        }
        String taxInfo = estimateEntity.taxInfo;
        if (taxInfo == null) {
            statement.R(25);
        } else {
            statement.i(25, taxInfo);
        }
        String attachInfo = estimateEntity.attachInfo;
        if (attachInfo == null) {
            statement.R(26);
        } else {
            statement.i(26, attachInfo);
        }
        String clientName = estimateEntity.clientName;
        if (clientName == null) {
            statement.R(27);
        } else {
            statement.i(27, clientName);
        }
        String clientPhone = estimateEntity.clientPhone;
        if (clientPhone == null) {
            statement.R(28);
        } else {
            statement.i(28, clientPhone);
        }
        String clientEmail = estimateEntity.clientEmail;
        if (clientEmail == null) {
            statement.R(29);
        } else {
            statement.i(29, clientEmail);
        }
        String clientAddressLine1 = estimateEntity.clientAddressLine1;
        if (clientAddressLine1 == null) {
            statement.R(30);
        } else {
            statement.i(30, clientAddressLine1);
        }
        String clientAddressLine2 = estimateEntity.clientAddressLine2;
        if (clientAddressLine2 == null) {
            statement.R(31);
        } else {
            statement.i(31, clientAddressLine2);
        }
        String clientShippingLine1 = estimateEntity.clientShippingLine1;
        if (clientShippingLine1 == null) {
            statement.R(32);
        } else {
            statement.i(32, clientShippingLine1);
        }
        String clientShippingLine2 = estimateEntity.clientShippingLine2;
        if (clientShippingLine2 == null) {
            statement.R(33);
        } else {
            statement.i(33, clientShippingLine2);
        }
        String clientDetail = estimateEntity.clientDetail;
        if (clientDetail == null) {
            statement.R(34);
        } else {
            statement.i(34, clientDetail);
        }
        String businessName = estimateEntity.businessName;
        if (businessName == null) {
            statement.R(35);
        } else {
            statement.i(35, businessName);
        }
        String businessPhone = estimateEntity.businessPhone;
        if (businessPhone == null) {
            statement.R(36);
        } else {
            statement.i(36, businessPhone);
        }
        String businessEmail = estimateEntity.businessEmail;
        if (businessEmail == null) {
            statement.R(37);
        } else {
            statement.i(37, businessEmail);
        }
        String businessAddressLine1 = estimateEntity.businessAddressLine1;
        if (businessAddressLine1 == null) {
            statement.R(38);
        } else {
            statement.i(38, businessAddressLine1);
        }
        String businessAddressLine2 = estimateEntity.businessAddressLine2;
        if (businessAddressLine2 == null) {
            statement.R(39);
        } else {
            statement.i(39, businessAddressLine2);
        }
        String businessWebsite = estimateEntity.businessWebsite;
        if (businessWebsite == null) {
            statement.R(40);
        } else {
            statement.i(40, businessWebsite);
        }
        String businessPostalCode = estimateEntity.businessPostalCode;
        if (businessPostalCode == null) {
            statement.R(41);
        } else {
            statement.i(41, businessPostalCode);
        }
        String businessLogo = estimateEntity.businessLogo;
        if (businessLogo == null) {
            statement.R(42);
        } else {
            statement.i(42, businessLogo);
        }
        String businessTagLine = estimateEntity.businessTagLine;
        if (businessTagLine == null) {
            statement.R(43);
        } else {
            statement.i(43, businessTagLine);
        }
        String businessTableName = estimateEntity.businessTableName;
        if (businessTableName == null) {
            statement.R(44);
        } else {
            statement.i(44, businessTableName);
        }
        // These fields are cast to long before binding. For integer fields the cast keeps the
        // value; for example, a businessFractionDigits of 2 binds as 2.
        statement.A(45, (long) estimateEntity.businessDueDays);
        statement.A(46, (long) estimateEntity.businessTemplateId);
        statement.A(47, (long) estimateEntity.businessDateFormat);
        statement.A(48, (long) estimateEntity.businessNumFormat);
        statement.A(49, (long) estimateEntity.businessFractionDigits);
        String businessCountry = estimateEntity.businessCountry;
        if (businessCountry == null) {
            statement.R(50);
        } else {
            statement.i(50, businessCountry);
        }
        String businessCurrencyCode = estimateEntity.businessCurrencyCode;
        if (businessCurrencyCode == null) {
            statement.R(51);
        } else {
            statement.i(51, businessCurrencyCode);
        }
        String businessCurrencySymbol = estimateEntity.businessCurrencySymbol;
        if (businessCurrencySymbol == null) {
            statement.R(52);
        } else {
            statement.i(52, businessCurrencySymbol);
        }
        String businessCurrencySymbolFull = estimateEntity.businessCurrencySymbolFull;
        if (businessCurrencySymbolFull == null) {
            statement.R(53);
        } else {
            statement.i(53, businessCurrencySymbolFull);
        }
        String businessThemeColor = estimateEntity.businessThemeColor;
        if (businessThemeColor == null) {
            statement.R(54);
        } else {
            statement.i(54, businessThemeColor);
        }
        // businessBackAlign is cast to long like the block at 45–49, while businessBackRes beside
        // it is text.
        statement.A(55, (long) estimateEntity.businessBackAlign);
        String businessBackRes = estimateEntity.businessBackRes;
        if (businessBackRes == null) {
            statement.R(56);
        } else {
            statement.i(56, businessBackRes);
        }
        // businessSignSize is the only field here passed to o, after a cast to double. If it is a
        // float, 1.5f becomes exactly 1.5.
        statement.o(57, (double) estimateEntity.businessSignSize);
        // SQLite has no boolean type, so true is passed as 1 and false as 0, and madeInvoice is
        // read back as an integer.
        statement.A(58, estimateEntity.madeInvoice ? 1 : 0);
        // Unlike the other adapters, which pass their entities' status uncast, this one casts
        // status to long.
        statement.A(59, (long) estimateEntity.status);
        // language is the 60th and last placeholder, and must stay last to match the column list
        // in b().
        String language = estimateEntity.language;
        if (language == null) {
            statement.R(60);
        } else {
            statement.i(60, language);
        }
    }
}
