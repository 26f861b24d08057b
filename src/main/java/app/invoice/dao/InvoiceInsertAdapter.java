package app.invoice.dao;

import a1.h_2;
import com.cyveria.invoice.database.InvoiceDatabase;
import x0.f_2;

/**
 * Builds the 61-column insert for one invoice. Under OR ABORT, a clash on a unique key fails the
 * insert instead of replacing the stored row.
 */
public final class InvoiceInsertAdapter extends f_2 {
    public InvoiceInsertAdapter(InvoiceDatabase assetHelper) {
        super(assetHelper);
    }

    @Override
    public final String b() {
        // There are 61 columns and 61 placeholders, and the two counts must stay equal. Adding a
        // column means adding a placeholder and renumbering every later bind index in d().
        return "INSERT OR ABORT INTO `invoice` (`createTime`,`businessId`,`updateTime`,`name`,`namePrefix`,`nameSuffix`,`createDate`,`dueDate`,`po`,`signature`,`taxName`,`taxValue`,`taxTotalValue`,`taxType`,`discountName`,`discountValue`,`discountTotalValue`,`discountType`,`shippingValue`,`subtotal`,`total`,`partlyTotal`,`itemsInfo`,`termsInfo`,`paymentInfo`,`taxInfo`,`attachInfo`,`clientName`,`clientPhone`,`clientEmail`,`clientAddressLine1`,`clientAddressLine2`,`clientShippingLine1`,`clientShippingLine2`,`clientDetail`,`businessName`,`businessPhone`,`businessEmail`,`businessAddressLine1`,`businessAddressLine2`,`businessWebsite`,`businessPostalCode`,`businessLogo`,`businessTagLine`,`businessTableName`,`businessDueDays`,`businessTemplateId`,`businessDateFormat`,`businessNumFormat`,`businessFractionDigits`,`businessCountry`,`businessCurrencyCode`,`businessCurrencySymbol`,`businessCurrencySymbolFull`,`businessThemeColor`,`businessBackAlign`,`businessBackRes`,`businessSignSize`,`status`,`exportTimes`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(h_2 statement, Object entity) {
        // Each bind index is the column's 1-based position in b(). For example, createDate is the
        // seventh column, so it binds at 7, and language, the last, binds at 61.
        InvoiceEntity invoiceEntity = (InvoiceEntity) entity;
        statement.A(1, invoiceEntity.createTime);
        statement.A(2, invoiceEntity.businessId);
        statement.A(3, invoiceEntity.updateTime);
        String str = invoiceEntity.name;
        // Every String field follows this shape. A null value takes the separate call, so the
        // string call never receives null and the column gets no text.
        if (str == null) {
            statement.R(4);
        } else {
            statement.i(4, str);
        }
        String str2 = invoiceEntity.namePrefix;
        if (str2 == null) {
            statement.R(5);
        } else {
            statement.i(5, str2);
        }
        String str3 = invoiceEntity.nameSuffix;
        if (str3 == null) {
            statement.R(6);
        } else {
            statement.i(6, str3);
        }
        // createDate and dueDate use the same call as the time fields, not the string path, so
        // they have no null branch.
        statement.A(7, invoiceEntity.createDate);
        statement.A(8, invoiceEntity.dueDate);
        String str4 = invoiceEntity.po;
        if (str4 == null) {
            statement.R(9);
        } else {
            statement.i(9, str4);
        }
        String str5 = invoiceEntity.signature;
        if (str5 == null) {
            statement.R(10);
        } else {
            statement.i(10, str5);
        }
        String str6 = invoiceEntity.taxName;
        if (str6 == null) {
            statement.R(11);
        } else {
            statement.i(11, str6);
        }
        // Tax amounts such as taxValue and taxTotalValue are Strings on the entity. They go
        // through the null check like any text field.
        String str7 = invoiceEntity.taxValue;
        if (str7 == null) {
            statement.R(12);
        } else {
            statement.i(12, str7);
        }
        String str8 = invoiceEntity.taxTotalValue;
        if (str8 == null) {
            statement.R(13);
        } else {
            statement.i(13, str8);
        }
        // taxType falls between two string columns at index 14. Moving it shifts nothing else, as
        // long as the column list moves with it.
        statement.A(14, invoiceEntity.taxType);
        String str9 = invoiceEntity.discountName;
        if (str9 == null) {
            statement.R(15);
        } else {
            statement.i(15, str9);
        }
        String str10 = invoiceEntity.discountValue;
        if (str10 == null) {
            statement.R(16);
        } else {
            statement.i(16, str10);
        }
        String str11 = invoiceEntity.discountTotalValue;
        if (str11 == null) {
            statement.R(17);
        } else {
            statement.i(17, str11);
        }
        // discountType at 18 mirrors taxType at 14, each following its group of three string
        // fields.
        statement.A(18, invoiceEntity.discountType);
        String str12 = invoiceEntity.shippingValue;
        if (str12 == null) {
            statement.R(19);
        } else {
            statement.i(19, str12);
        }
        String str13 = invoiceEntity.subtotal;
        if (str13 == null) {
            statement.R(20);
        } else {
            statement.i(20, str13);
        }
        String str14 = invoiceEntity.total;
        if (str14 == null) {
            statement.R(21);
        } else {
            statement.i(21, str14);
        }
        String str15 = invoiceEntity.partlyTotal;
        if (str15 == null) {
            statement.R(22);
        } else {
            statement.i(22, str15);
        }
        // Indexes 23 to 27 carry the itemsInfo, termsInfo, paymentInfo, taxInfo and attachInfo
        // strings, in that order.
        String str16 = invoiceEntity.itemsInfo;
        if (str16 == null) {
            statement.R(23);
        } else {
            statement.i(23, str16);
        }
        String str17 = invoiceEntity.termsInfo;
        if (str17 == null) {
            statement.R(24);
        } else {
            statement.i(24, str17);
        }
        String str18 = invoiceEntity.paymentInfo;
        if (str18 == null) {
            statement.R(25);
        } else {
            statement.i(25, str18);
        }
        String str19 = invoiceEntity.taxInfo;
        if (str19 == null) {
            statement.R(26);
        } else {
            statement.i(26, str19);
        }
        String str20 = invoiceEntity.attachInfo;
        if (str20 == null) {
            statement.R(27);
        } else {
            statement.i(27, str20);
        }
        String str21 = invoiceEntity.clientName;
        if (str21 == null) {
            statement.R(28);
        } else {
            statement.i(28, str21);
        }
        String str22 = invoiceEntity.clientPhone;
        if (str22 == null) {
            statement.R(29);
        } else {
            statement.i(29, str22);
        }
        String str23 = invoiceEntity.clientEmail;
        if (str23 == null) {
            statement.R(30);
        } else {
            statement.i(30, str23);
        }
        String str24 = invoiceEntity.clientAddressLine1;
        if (str24 == null) {
            statement.R(31);
        } else {
            statement.i(31, str24);
        }
        String str25 = invoiceEntity.clientAddressLine2;
        if (str25 == null) {
            statement.R(32);
        } else {
            statement.i(32, str25);
        }
        String str26 = invoiceEntity.clientShippingLine1;
        if (str26 == null) {
            statement.R(33);
        } else {
            statement.i(33, str26);
        }
        String str27 = invoiceEntity.clientShippingLine2;
        if (str27 == null) {
            statement.R(34);
        } else {
            statement.i(34, str27);
        }
        String str28 = invoiceEntity.clientDetail;
        if (str28 == null) {
            statement.R(35);
        } else {
            statement.i(35, str28);
        }
        String str29 = invoiceEntity.businessName;
        if (str29 == null) {
            statement.R(36);
        } else {
            statement.i(36, str29);
        }
        String str30 = invoiceEntity.businessPhone;
        if (str30 == null) {
            statement.R(37);
        } else {
            statement.i(37, str30);
        }
        String str31 = invoiceEntity.businessEmail;
        if (str31 == null) {
            statement.R(38);
        } else {
            statement.i(38, str31);
        }
        String str32 = invoiceEntity.businessAddressLine1;
        if (str32 == null) {
            statement.R(39);
        } else {
            statement.i(39, str32);
        }
        String str33 = invoiceEntity.businessAddressLine2;
        if (str33 == null) {
            statement.R(40);
        } else {
            statement.i(40, str33);
        }
        String str34 = invoiceEntity.businessWebsite;
        if (str34 == null) {
            statement.R(41);
        } else {
            statement.i(41, str34);
        }
        String str35 = invoiceEntity.businessPostalCode;
        if (str35 == null) {
            statement.R(42);
        } else {
            statement.i(42, str35);
        }
        String str36 = invoiceEntity.businessLogo;
        if (str36 == null) {
            statement.R(43);
        } else {
            statement.i(43, str36);
        }
        String str37 = invoiceEntity.businessTagLine;
        if (str37 == null) {
            statement.R(44);
        } else {
            statement.i(44, str37);
        }
        String str38 = invoiceEntity.businessTableName;
        if (str38 == null) {
            statement.R(45);
        } else {
            statement.i(45, str38);
        }
        // Indexes 46 to 50 are the five non-string business settings, bound back to back in column
        // order.
        statement.A(46, invoiceEntity.businessDueDays);
        statement.A(47, invoiceEntity.businessTemplateId);
        statement.A(48, invoiceEntity.businessDateFormat);
        statement.A(49, invoiceEntity.businessNumFormat);
        statement.A(50, invoiceEntity.businessFractionDigits);
        String str39 = invoiceEntity.businessCountry;
        if (str39 == null) {
            statement.R(51);
        } else {
            statement.i(51, str39);
        }
        String str40 = invoiceEntity.businessCurrencyCode;
        if (str40 == null) {
            statement.R(52);
        } else {
            statement.i(52, str40);
        }
        String str41 = invoiceEntity.businessCurrencySymbol;
        if (str41 == null) {
            statement.R(53);
        } else {
            statement.i(53, str41);
        }
        String str42 = invoiceEntity.businessCurrencySymbolFull;
        if (str42 == null) {
            statement.R(54);
        } else {
            statement.i(54, str42);
        }
        String str43 = invoiceEntity.businessThemeColor;
        if (str43 == null) {
            statement.R(55);
        } else {
            statement.i(55, str43);
        }
        // businessBackAlign at 56 is wedged between string columns 55 and 57, so those two keep
        // their own null checks.
        statement.A(56, invoiceEntity.businessBackAlign);
        String str44 = invoiceEntity.businessBackRes;
        if (str44 == null) {
            statement.R(57);
        } else {
            statement.i(57, str44);
        }
        // businessSignSize is the only field bound through o() rather than A(). Changing its type
        // means changing this call.
        statement.o(58, invoiceEntity.businessSignSize);
        // status and exportTimes take 59 and 60, leaving 61 for language as the final placeholder.
        statement.A(59, invoiceEntity.status);
        statement.A(60, invoiceEntity.exportTimes);
        String str45 = invoiceEntity.language;
        if (str45 == null) {
            statement.R(61);
        } else {
            statement.i(61, str45);
        }
    }
}
