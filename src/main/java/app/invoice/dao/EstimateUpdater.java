package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * Binds an EstimateEntity to an UPDATE of the `estimate` table. The row to change is picked by
 * createTime.
 */
public final class EstimateUpdater extends x0.e_2 {
    public EstimateUpdater(InvoiceDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // There are 60 SET placeholders plus the one in WHERE, which makes 61. The bind positions
        // in d must follow this column order exactly. This list has madeInvoice but no partlyTotal
        // or exportTimes, so its indexes drift away from the invoice update's. With OR ABORT, a
        // constraint conflict ends the statement with an error rather than replacing or skipping
        // the row.
        return "UPDATE OR ABORT `estimate` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`name` = ?,`namePrefix` = ?,`nameSuffix` = ?,`createDate` = ?,`dueDate` = ?,`po` = ?,`signature` = ?,`taxName` = ?,`taxValue` = ?,`taxTotalValue` = ?,`taxType` = ?,`discountName` = ?,`discountValue` = ?,`discountTotalValue` = ?,`discountType` = ?,`shippingValue` = ?,`subtotal` = ?,`total` = ?,`itemsInfo` = ?,`termsInfo` = ?,`paymentInfo` = ?,`taxInfo` = ?,`attachInfo` = ?,`clientName` = ?,`clientPhone` = ?,`clientEmail` = ?,`clientAddressLine1` = ?,`clientAddressLine2` = ?,`clientShippingLine1` = ?,`clientShippingLine2` = ?,`clientDetail` = ?,`businessName` = ?,`businessPhone` = ?,`businessEmail` = ?,`businessAddressLine1` = ?,`businessAddressLine2` = ?,`businessWebsite` = ?,`businessPostalCode` = ?,`businessLogo` = ?,`businessTagLine` = ?,`businessTableName` = ?,`businessDueDays` = ?,`businessTemplateId` = ?,`businessDateFormat` = ?,`businessNumFormat` = ?,`businessFractionDigits` = ?,`businessCountry` = ?,`businessCurrencyCode` = ?,`businessCurrencySymbol` = ?,`businessCurrencySymbolFull` = ?,`businessThemeColor` = ?,`businessBackAlign` = ?,`businessBackRes` = ?,`businessSignSize` = ?,`madeInvoice` = ?,`status` = ?,`language` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void d(a1.h_2 statement, Object o) {
        // Anything other than an EstimateEntity passed in fails here with a ClassCastException.
        EstimateEntity entity = (EstimateEntity) o;
        // createTime is bound here and again as the WHERE key at 61, both from the same field. The
        // statement therefore writes back the value it matched on and cannot change a row's
        // createTime.
        statement.A(1, entity.createTime);
        statement.A(2, entity.businessId);
        statement.A(3, entity.updateTime);
        // Each reference field is checked so that a null goes to R and never reaches i. The same
        // pattern repeats for every nullable field below.
        if (entity.name == null) {
            statement.R(4);
        } else {
            statement.i(4, entity.name);
        }
        if (entity.namePrefix == null) {
            statement.R(5);
        } else {
            statement.i(5, entity.namePrefix);
        }
        if (entity.nameSuffix == null) {
            statement.R(6);
        } else {
            statement.i(6, entity.nameSuffix);
        }
        // Fields bound through A, here and below, get no null check.
        statement.A(7, entity.createDate);
        statement.A(8, entity.dueDate);
        if (entity.po == null) {
            statement.R(9);
        } else {
            statement.i(9, entity.po);
        }
        if (entity.signature == null) {
            statement.R(10);
        } else {
            statement.i(10, entity.signature);
        }
        if (entity.taxName == null) {
            statement.R(11);
        } else {
            statement.i(11, entity.taxName);
        }
        if (entity.taxValue == null) {
            statement.R(12);
        } else {
            statement.i(12, entity.taxValue);
        }
        if (entity.taxTotalValue == null) {
            statement.R(13);
        } else {
            statement.i(13, entity.taxTotalValue);
        }
        statement.A(14, entity.taxType);
        if (entity.discountName == null) {
            statement.R(15);
        } else {
            statement.i(15, entity.discountName);
        }
        if (entity.discountValue == null) {
            statement.R(16);
        } else {
            statement.i(16, entity.discountValue);
        }
        if (entity.discountTotalValue == null) {
            statement.R(17);
        } else {
            statement.i(17, entity.discountTotalValue);
        }
        statement.A(18, entity.discountType);
        if (entity.shippingValue == null) {
            statement.R(19);
        } else {
            statement.i(19, entity.shippingValue);
        }
        if (entity.subtotal == null) {
            statement.R(20);
        } else {
            statement.i(20, entity.subtotal);
        }
        if (entity.total == null) {
            statement.R(21);
        } else {
            statement.i(21, entity.total);
        }
        // There is no partlyTotal column, so itemsInfo is at 22 here and every later index is one
        // lower than in the invoice update.
        if (entity.itemsInfo == null) {
            statement.R(22);
        } else {
            statement.i(22, entity.itemsInfo);
        }
        if (entity.termsInfo == null) {
            statement.R(23);
        } else {
            statement.i(23, entity.termsInfo);
        }
        if (entity.paymentInfo == null) {
            statement.R(24);
        } else {
            statement.i(24, entity.paymentInfo);
        }
        if (entity.taxInfo == null) {
            statement.R(25);
        } else {
            statement.i(25, entity.taxInfo);
        }
        if (entity.attachInfo == null) {
            statement.R(26);
        } else {
            statement.i(26, entity.attachInfo);
        }
        if (entity.clientName == null) {
            statement.R(27);
        } else {
            statement.i(27, entity.clientName);
        }
        if (entity.clientPhone == null) {
            statement.R(28);
        } else {
            statement.i(28, entity.clientPhone);
        }
        if (entity.clientEmail == null) {
            statement.R(29);
        } else {
            statement.i(29, entity.clientEmail);
        }
        if (entity.clientAddressLine1 == null) {
            statement.R(30);
        } else {
            statement.i(30, entity.clientAddressLine1);
        }
        if (entity.clientAddressLine2 == null) {
            statement.R(31);
        } else {
            statement.i(31, entity.clientAddressLine2);
        }
        if (entity.clientShippingLine1 == null) {
            statement.R(32);
        } else {
            statement.i(32, entity.clientShippingLine1);
        }
        if (entity.clientShippingLine2 == null) {
            statement.R(33);
        } else {
            statement.i(33, entity.clientShippingLine2);
        }
        if (entity.clientDetail == null) {
            statement.R(34);
        } else {
            statement.i(34, entity.clientDetail);
        }
        if (entity.businessName == null) {
            statement.R(35);
        } else {
            statement.i(35, entity.businessName);
        }
        if (entity.businessPhone == null) {
            statement.R(36);
        } else {
            statement.i(36, entity.businessPhone);
        }
        if (entity.businessEmail == null) {
            statement.R(37);
        } else {
            statement.i(37, entity.businessEmail);
        }
        if (entity.businessAddressLine1 == null) {
            statement.R(38);
        } else {
            statement.i(38, entity.businessAddressLine1);
        }
        if (entity.businessAddressLine2 == null) {
            statement.R(39);
        } else {
            statement.i(39, entity.businessAddressLine2);
        }
        if (entity.businessWebsite == null) {
            statement.R(40);
        } else {
            statement.i(40, entity.businessWebsite);
        }
        if (entity.businessPostalCode == null) {
            statement.R(41);
        } else {
            statement.i(41, entity.businessPostalCode);
        }
        if (entity.businessLogo == null) {
            statement.R(42);
        } else {
            statement.i(42, entity.businessLogo);
        }
        if (entity.businessTagLine == null) {
            statement.R(43);
        } else {
            statement.i(43, entity.businessTagLine);
        }
        if (entity.businessTableName == null) {
            statement.R(44);
        } else {
            statement.i(44, entity.businessTableName);
        }
        // Positions 45 to 49 are contiguous A binds and must keep the SQL's column order.
        statement.A(45, entity.businessDueDays);
        statement.A(46, entity.businessTemplateId);
        statement.A(47, entity.businessDateFormat);
        statement.A(48, entity.businessNumFormat);
        statement.A(49, entity.businessFractionDigits);
        if (entity.businessCountry == null) {
            statement.R(50);
        } else {
            statement.i(50, entity.businessCountry);
        }
        if (entity.businessCurrencyCode == null) {
            statement.R(51);
        } else {
            statement.i(51, entity.businessCurrencyCode);
        }
        if (entity.businessCurrencySymbol == null) {
            statement.R(52);
        } else {
            statement.i(52, entity.businessCurrencySymbol);
        }
        if (entity.businessCurrencySymbolFull == null) {
            statement.R(53);
        } else {
            statement.i(53, entity.businessCurrencySymbolFull);
        }
        if (entity.businessThemeColor == null) {
            statement.R(54);
        } else {
            statement.i(54, entity.businessThemeColor);
        }
        statement.A(55, entity.businessBackAlign);
        if (entity.businessBackRes == null) {
            statement.R(56);
        } else {
            statement.i(56, entity.businessBackRes);
        }
        // Position 57 is the only one in this method bound through o rather than A or i.
        statement.o(57, entity.businessSignSize);
        // Booleans are stored as 0/1
        statement.A(58, entity.madeInvoice ? 1L : 0L);
        // There is no exportTimes column, so status at 59 is followed directly by language at 60
        // and the key at 61.
        statement.A(59, entity.status);
        if (entity.language == null) {
            statement.R(60);
        } else {
            statement.i(60, entity.language);
        }
        // Key for the WHERE clause
        statement.A(61, entity.createTime);
    }
}
