/*
 * Gives Room's update adapter what it needs to rewrite invoice rows. createQuery yields one UPDATE
 * over sixty-one columns keyed on createTime, and bind copies an InvoiceEntity into its 62
 * positions. Room compiles the query once, then calls bind and executes the statement for each
 * entity handed to the adapter. Only the numbering in bind pairs each field with its column.
 */
package app.invoice.dao;

import com.cyveria.invoice.database.InvoiceDatabase;

/**
 * The inherited handleMultiple runs the statement once per list element and sums the changed-row
 * counts. For example, a list of three invoices in which one createTime matches no row yields 2.
 */
public final class InvoiceUpdater extends androidx.room.EntityDeletionOrUpdateAdapter {
    /**
     * The statement is compiled on this database, so its updates join a transaction only when that
     * transaction was begun on the same database.
     */
    public InvoiceUpdater(InvoiceDatabase database) {
        super(database);
    }

    /**
     * The returned string is compiled once and reused for later entities, so it must not vary
     * between calls, and bind must fill all 62 positions on every call.
     */
    @Override
    public final String createQuery() {
        // There are 61 SET placeholders plus the one in WHERE, which makes 62. The bind positions
        // in bind must follow this column order exactly, so adding, dropping or moving a column here
        // means renumbering every later index in bind. This list has partlyTotal and exportTimes and
        // lacks madeInvoice, which the estimate update has. With OR ABORT, a constraint conflict
        // ends the statement with an error rather than replacing or skipping the row.
        return "UPDATE OR ABORT `invoice` SET `createTime` = ?,`businessId` = ?,`updateTime` = ?,`name` = ?,`namePrefix` = ?,`nameSuffix` = ?,`createDate` = ?,`dueDate` = ?,`po` = ?,`signature` = ?,`taxName` = ?,`taxValue` = ?,`taxTotalValue` = ?,`taxType` = ?,`discountName` = ?,`discountValue` = ?,`discountTotalValue` = ?,`discountType` = ?,`shippingValue` = ?,`subtotal` = ?,`total` = ?,`partlyTotal` = ?,`itemsInfo` = ?,`termsInfo` = ?,`paymentInfo` = ?,`taxInfo` = ?,`attachInfo` = ?,`clientName` = ?,`clientPhone` = ?,`clientEmail` = ?,`clientAddressLine1` = ?,`clientAddressLine2` = ?,`clientShippingLine1` = ?,`clientShippingLine2` = ?,`clientDetail` = ?,`businessName` = ?,`businessPhone` = ?,`businessEmail` = ?,`businessAddressLine1` = ?,`businessAddressLine2` = ?,`businessWebsite` = ?,`businessPostalCode` = ?,`businessLogo` = ?,`businessTagLine` = ?,`businessTableName` = ?,`businessDueDays` = ?,`businessTemplateId` = ?,`businessDateFormat` = ?,`businessNumFormat` = ?,`businessFractionDigits` = ?,`businessCountry` = ?,`businessCurrencyCode` = ?,`businessCurrencySymbol` = ?,`businessCurrencySymbolFull` = ?,`businessThemeColor` = ?,`businessBackAlign` = ?,`businessBackRes` = ?,`businessSignSize` = ?,`status` = ?,`exportTimes` = ?,`language` = ? WHERE `createTime` = ?";
    }

    @Override
    public final void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final Object o) {
        // Any object that is not an InvoiceEntity fails here with ClassCastException before a
        // value is bound.
        final InvoiceEntity entity = (InvoiceEntity) o;
        // The same createTime feeds both position 1 and the WHERE key at 62. With createTime 5,
        // the statement sets createTime to 5 where createTime is 5, so the key never moves. An
        // entity whose createTime was altered reaches the row holding the altered value instead of
        // its old row.
        statement.bindLong(1, entity.createTime);
        statement.bindLong(2, entity.businessId);
        statement.bindLong(3, entity.updateTime);
        // Because SET lists every column, a null text field is bound as NULL and erases what the
        // row held, rather than keeping the previous value.
        if (entity.name == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.name);
        }
        if (entity.namePrefix == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.namePrefix);
        }
        if (entity.nameSuffix == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.nameSuffix);
        }
        // createDate and dueDate are bound with bindLong and have no null branch, so a number is
        // always written.
        statement.bindLong(7, entity.createDate);
        statement.bindLong(8, entity.dueDate);
        if (entity.po == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.po);
        }
        if (entity.signature == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.signature);
        }
        if (entity.taxName == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.taxName);
        }
        // The tax, discount, shipping and total amounts are bound with bindString, so this adapter
        // passes them on without numeric conversion.
        if (entity.taxValue == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.taxValue);
        }
        if (entity.taxTotalValue == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.taxTotalValue);
        }
        // taxType at position 14, like discountType at 18, is the numeric field that follows its
        // group's three strings.
        statement.bindLong(14, entity.taxType);
        if (entity.discountName == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, entity.discountName);
        }
        if (entity.discountValue == null) {
            statement.bindNull(16);
        } else {
            statement.bindString(16, entity.discountValue);
        }
        if (entity.discountTotalValue == null) {
            statement.bindNull(17);
        } else {
            statement.bindString(17, entity.discountTotalValue);
        }
        statement.bindLong(18, entity.discountType);
        if (entity.shippingValue == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, entity.shippingValue);
        }
        if (entity.subtotal == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, entity.subtotal);
        }
        if (entity.total == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, entity.total);
        }
        // partlyTotal at position 22 is the extra column this update has before the info fields.
        // Everything from here through 58 sits one higher than in the estimate update; for
        // example, businessSignSize is 58 here and 57 there.
        if (entity.partlyTotal == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, entity.partlyTotal);
        }
        if (entity.itemsInfo == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, entity.itemsInfo);
        }
        if (entity.termsInfo == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, entity.termsInfo);
        }
        if (entity.paymentInfo == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, entity.paymentInfo);
        }
        if (entity.taxInfo == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, entity.taxInfo);
        }
        if (entity.attachInfo == null) {
            statement.bindNull(27);
        } else {
            statement.bindString(27, entity.attachInfo);
        }
        // Positions 28 to 35 carry the client fields held on the invoice entity. Only the invoice
        // table is written, so no client row changes.
        if (entity.clientName == null) {
            statement.bindNull(28);
        } else {
            statement.bindString(28, entity.clientName);
        }
        if (entity.clientPhone == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, entity.clientPhone);
        }
        if (entity.clientEmail == null) {
            statement.bindNull(30);
        } else {
            statement.bindString(30, entity.clientEmail);
        }
        if (entity.clientAddressLine1 == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, entity.clientAddressLine1);
        }
        if (entity.clientAddressLine2 == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, entity.clientAddressLine2);
        }
        if (entity.clientShippingLine1 == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, entity.clientShippingLine1);
        }
        if (entity.clientShippingLine2 == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, entity.clientShippingLine2);
        }
        if (entity.clientDetail == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, entity.clientDetail);
        }
        // Positions 36 to 57 carry the business fields stored on the invoice in the same way.
        if (entity.businessName == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, entity.businessName);
        }
        if (entity.businessPhone == null) {
            statement.bindNull(37);
        } else {
            statement.bindString(37, entity.businessPhone);
        }
        if (entity.businessEmail == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, entity.businessEmail);
        }
        if (entity.businessAddressLine1 == null) {
            statement.bindNull(39);
        } else {
            statement.bindString(39, entity.businessAddressLine1);
        }
        if (entity.businessAddressLine2 == null) {
            statement.bindNull(40);
        } else {
            statement.bindString(40, entity.businessAddressLine2);
        }
        if (entity.businessWebsite == null) {
            statement.bindNull(41);
        } else {
            statement.bindString(41, entity.businessWebsite);
        }
        if (entity.businessPostalCode == null) {
            statement.bindNull(42);
        } else {
            statement.bindString(42, entity.businessPostalCode);
        }
        if (entity.businessLogo == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, entity.businessLogo);
        }
        if (entity.businessTagLine == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, entity.businessTagLine);
        }
        if (entity.businessTableName == null) {
            statement.bindNull(45);
        } else {
            statement.bindString(45, entity.businessTableName);
        }
        // The five business settings at positions 46 to 50 are numeric and are bound
        // unconditionally.
        statement.bindLong(46, entity.businessDueDays);
        statement.bindLong(47, entity.businessTemplateId);
        statement.bindLong(48, entity.businessDateFormat);
        statement.bindLong(49, entity.businessNumFormat);
        statement.bindLong(50, entity.businessFractionDigits);
        if (entity.businessCountry == null) {
            statement.bindNull(51);
        } else {
            statement.bindString(51, entity.businessCountry);
        }
        if (entity.businessCurrencyCode == null) {
            statement.bindNull(52);
        } else {
            statement.bindString(52, entity.businessCurrencyCode);
        }
        if (entity.businessCurrencySymbol == null) {
            statement.bindNull(53);
        } else {
            statement.bindString(53, entity.businessCurrencySymbol);
        }
        if (entity.businessCurrencySymbolFull == null) {
            statement.bindNull(54);
        } else {
            statement.bindString(54, entity.businessCurrencySymbolFull);
        }
        if (entity.businessThemeColor == null) {
            statement.bindNull(55);
        } else {
            statement.bindString(55, entity.businessThemeColor);
        }
        // businessBackAlign at position 56 is a numeric value between the text fields at 55 and
        // 57.
        statement.bindLong(56, entity.businessBackAlign);
        if (entity.businessBackRes == null) {
            statement.bindNull(57);
        } else {
            statement.bindString(57, entity.businessBackRes);
        }
        // Position 58 is the only one in this method bound through bindDouble rather than bindLong or bindString.
        statement.bindDouble(58, entity.businessSignSize);
        // status is at position 59 here and in the estimate update, where madeInvoice at 58 makes
        // up for the missing partlyTotal.
        statement.bindLong(59, entity.status);
        // exportTimes at position 60 is numeric with no null branch. It has no estimate
        // counterpart, and it pushes language to 61 and the WHERE key to 62.
        statement.bindLong(60, entity.exportTimes);
        // language is the last SET value. A null here clears the stored language like any other
        // text field.
        if (entity.language == null) {
            statement.bindNull(61);
        } else {
            statement.bindString(61, entity.language);
        }
        // Key for the WHERE clause
        statement.bindLong(62, entity.createTime);
    }
}
