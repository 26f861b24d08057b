/*
 * Maps an estimate entity onto one INSERT OR REPLACE statement over 60 columns. Room takes the SQL
 * from createQuery and calls bind for each entity, which fills placeholders 1 to 60 in the order
 * of the column list. Besides its own numbering, dates, tax, discount and totals, the row holds
 * client and business details in its own columns next to businessId. With REPLACE, an existing row
 * that clashes with a unique or primary key constraint is deleted and the new one is inserted in
 * its place.
 */
package app.invoice.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyveria.invoice.database.InvoiceDatabase;

public final class EstimateInsertAdapter2 extends EntityInsertionAdapter<EstimateEntity> {
    @Override
    public final String createQuery() {
        // Placeholder n in bind is the nth name in this list; inserting or moving a column shifts
        // every later index, so the list and bind must change together.
        return "INSERT OR REPLACE INTO `estimate` (`createTime`,`businessId`,`updateTime`,`name`,`namePrefix`,`nameSuffix`,`createDate`,`dueDate`,`po`,`signature`,`taxName`,`taxValue`,`taxTotalValue`,`taxType`,`discountName`,`discountValue`,`discountTotalValue`,`discountType`,`shippingValue`,`subtotal`,`total`,`itemsInfo`,`termsInfo`,`paymentInfo`,`taxInfo`,`attachInfo`,`clientName`,`clientPhone`,`clientEmail`,`clientAddressLine1`,`clientAddressLine2`,`clientShippingLine1`,`clientShippingLine2`,`clientDetail`,`businessName`,`businessPhone`,`businessEmail`,`businessAddressLine1`,`businessAddressLine2`,`businessWebsite`,`businessPostalCode`,`businessLogo`,`businessTagLine`,`businessTableName`,`businessDueDays`,`businessTemplateId`,`businessDateFormat`,`businessNumFormat`,`businessFractionDigits`,`businessCountry`,`businessCurrencyCode`,`businessCurrencySymbol`,`businessCurrencySymbolFull`,`businessThemeColor`,`businessBackAlign`,`businessBackRes`,`businessSignSize`,`madeInvoice`,`status`,`language`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    public EstimateInsertAdapter2(InvoiceDatabase __db) {
        super(__db);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, EstimateEntity value) {
        // createTime, businessId and updateTime fill slots 1 to 3 as integers with no null branch.
        stmt.bindLong(1, value.createTime);
        stmt.bindLong(2, value.businessId);
        stmt.bindLong(3, value.updateTime);
        // Each text field is tested for null first, so that null turns into SQL NULL and
        // bindString is only reached with a non-null value.
        if (value.name == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, value.name);
        }
        if (value.namePrefix == null) {
            stmt.bindNull(5);
        } else {
            stmt.bindString(5, value.namePrefix);
        }
        if (value.nameSuffix == null) {
            stmt.bindNull(6);
        } else {
            stmt.bindString(6, value.nameSuffix);
        }
        // createDate and dueDate are stored as integers in slots 7 and 8, between the name parts
        // and the po text.
        stmt.bindLong(7, value.createDate);
        stmt.bindLong(8, value.dueDate);
        if (value.po == null) {
            stmt.bindNull(9);
        } else {
            stmt.bindString(9, value.po);
        }
        if (value.signature == null) {
            stmt.bindNull(10);
        } else {
            stmt.bindString(10, value.signature);
        }
        if (value.taxName == null) {
            stmt.bindNull(11);
        } else {
            stmt.bindString(11, value.taxName);
        }
        // taxValue and taxTotalValue are strings, so amounts are stored as text exactly as held in
        // the entity, with no numeric conversion here.
        if (value.taxValue == null) {
            stmt.bindNull(12);
        } else {
            stmt.bindString(12, value.taxValue);
        }
        if (value.taxTotalValue == null) {
            stmt.bindNull(13);
        } else {
            stmt.bindString(13, value.taxTotalValue);
        }
        // taxType is a number in slot 14, separating the tax text fields from the discount ones
        // that start at slot 15.
        stmt.bindLong(14, value.taxType);
        if (value.discountName == null) {
            stmt.bindNull(15);
        } else {
            stmt.bindString(15, value.discountName);
        }
        if (value.discountValue == null) {
            stmt.bindNull(16);
        } else {
            stmt.bindString(16, value.discountValue);
        }
        if (value.discountTotalValue == null) {
            stmt.bindNull(17);
        } else {
            stmt.bindString(17, value.discountTotalValue);
        }
        // discountType in slot 18 mirrors taxType: a number placed after its name, value and total
        // text fields.
        stmt.bindLong(18, value.discountType);
        // shippingValue, subtotal and total are text as well; a null amount is stored as SQL NULL,
        // not as zero.
        if (value.shippingValue == null) {
            stmt.bindNull(19);
        } else {
            stmt.bindString(19, value.shippingValue);
        }
        if (value.subtotal == null) {
            stmt.bindNull(20);
        } else {
            stmt.bindString(20, value.subtotal);
        }
        if (value.total == null) {
            stmt.bindNull(21);
        } else {
            stmt.bindString(21, value.total);
        }
        // itemsInfo, termsInfo, paymentInfo, taxInfo and attachInfo are each bound as one string
        // in slots 22 to 26.
        if (value.itemsInfo == null) {
            stmt.bindNull(22);
        } else {
            stmt.bindString(22, value.itemsInfo);
        }
        if (value.termsInfo == null) {
            stmt.bindNull(23);
        } else {
            stmt.bindString(23, value.termsInfo);
        }
        if (value.paymentInfo == null) {
            stmt.bindNull(24);
        } else {
            stmt.bindString(24, value.paymentInfo);
        }
        if (value.taxInfo == null) {
            stmt.bindNull(25);
        } else {
            stmt.bindString(25, value.taxInfo);
        }
        if (value.attachInfo == null) {
            stmt.bindNull(26);
        } else {
            stmt.bindString(26, value.attachInfo);
        }
        // Client fields from clientName to clientDetail occupy slots 27 to 34 and are written on
        // the estimate row itself; this statement does not look them up through another table.
        if (value.clientName == null) {
            stmt.bindNull(27);
        } else {
            stmt.bindString(27, value.clientName);
        }
        if (value.clientPhone == null) {
            stmt.bindNull(28);
        } else {
            stmt.bindString(28, value.clientPhone);
        }
        if (value.clientEmail == null) {
            stmt.bindNull(29);
        } else {
            stmt.bindString(29, value.clientEmail);
        }
        if (value.clientAddressLine1 == null) {
            stmt.bindNull(30);
        } else {
            stmt.bindString(30, value.clientAddressLine1);
        }
        if (value.clientAddressLine2 == null) {
            stmt.bindNull(31);
        } else {
            stmt.bindString(31, value.clientAddressLine2);
        }
        if (value.clientShippingLine1 == null) {
            stmt.bindNull(32);
        } else {
            stmt.bindString(32, value.clientShippingLine1);
        }
        if (value.clientShippingLine2 == null) {
            stmt.bindNull(33);
        } else {
            stmt.bindString(33, value.clientShippingLine2);
        }
        if (value.clientDetail == null) {
            stmt.bindNull(34);
        } else {
            stmt.bindString(34, value.clientDetail);
        }
        // Business fields occupy slots 35 to 57; they come from the estimate entity, so the row
        // keeps whatever values the entity held at insert time.
        if (value.businessName == null) {
            stmt.bindNull(35);
        } else {
            stmt.bindString(35, value.businessName);
        }
        if (value.businessPhone == null) {
            stmt.bindNull(36);
        } else {
            stmt.bindString(36, value.businessPhone);
        }
        if (value.businessEmail == null) {
            stmt.bindNull(37);
        } else {
            stmt.bindString(37, value.businessEmail);
        }
        if (value.businessAddressLine1 == null) {
            stmt.bindNull(38);
        } else {
            stmt.bindString(38, value.businessAddressLine1);
        }
        if (value.businessAddressLine2 == null) {
            stmt.bindNull(39);
        } else {
            stmt.bindString(39, value.businessAddressLine2);
        }
        if (value.businessWebsite == null) {
            stmt.bindNull(40);
        } else {
            stmt.bindString(40, value.businessWebsite);
        }
        if (value.businessPostalCode == null) {
            stmt.bindNull(41);
        } else {
            stmt.bindString(41, value.businessPostalCode);
        }
        if (value.businessLogo == null) {
            stmt.bindNull(42);
        } else {
            stmt.bindString(42, value.businessLogo);
        }
        if (value.businessTagLine == null) {
            stmt.bindNull(43);
        } else {
            stmt.bindString(43, value.businessTagLine);
        }
        if (value.businessTableName == null) {
            stmt.bindNull(44);
        } else {
            stmt.bindString(44, value.businessTableName);
        }
        // businessDueDays through businessFractionDigits fill slots 45 to 49 as integers with no
        // null branch.
        stmt.bindLong(45, value.businessDueDays);
        stmt.bindLong(46, value.businessTemplateId);
        stmt.bindLong(47, value.businessDateFormat);
        stmt.bindLong(48, value.businessNumFormat);
        stmt.bindLong(49, value.businessFractionDigits);
        if (value.businessCountry == null) {
            stmt.bindNull(50);
        } else {
            stmt.bindString(50, value.businessCountry);
        }
        if (value.businessCurrencyCode == null) {
            stmt.bindNull(51);
        } else {
            stmt.bindString(51, value.businessCurrencyCode);
        }
        if (value.businessCurrencySymbol == null) {
            stmt.bindNull(52);
        } else {
            stmt.bindString(52, value.businessCurrencySymbol);
        }
        if (value.businessCurrencySymbolFull == null) {
            stmt.bindNull(53);
        } else {
            stmt.bindString(53, value.businessCurrencySymbolFull);
        }
        if (value.businessThemeColor == null) {
            stmt.bindNull(54);
        } else {
            stmt.bindString(54, value.businessThemeColor);
        }
        // businessBackAlign is numeric and sits at slot 55 between two text columns; keeping this
        // index right keeps businessBackRes at 56.
        stmt.bindLong(55, value.businessBackAlign);
        if (value.businessBackRes == null) {
            stmt.bindNull(56);
        } else {
            stmt.bindString(56, value.businessBackRes);
        }
        // businessSignSize is bound with bindDouble, so a value such as 1.5 keeps its fraction
        // instead of being cut to 1.
        stmt.bindDouble(57, value.businessSignSize);
        // SQLite has no boolean type: madeInvoice becomes 1 when true and 0 when false, in slot
        // 58.
        final int _tmp;
        _tmp = value.madeInvoice ? 1 : 0;
        stmt.bindLong(58, _tmp);
        // status is numeric in slot 59; language, the last column, is the only text field after it
        // and may be null.
        stmt.bindLong(59, value.status);
        if (value.language == null) {
            stmt.bindNull(60);
        } else {
            stmt.bindString(60, value.language);
        }
    }
}
