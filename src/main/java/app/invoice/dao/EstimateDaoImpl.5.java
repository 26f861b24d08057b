package app.invoice.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

import dbutil.ColumnIndexUtil;
import room.RoomSqlQuery;

/**
 * Read-only queries over the invoice, items, payment, signature and tax tables. Every method
 * follows the same shape: build the query, run it, map each row into a new entity, and close the
 * cursor and release the query in a finally block. The returned lists are raw ArrayLists, so
 * callers must know which entity type each method puts in them.
 */
public final class EstimateDaoImpl implements InvoiceDao {
    public final RoomDatabase __db;

    /**
     * Returns every invoice row, newest createTime first, with no business filter and no status
     * filter. Rows of every business and every status value, -1 included, come back together.
     */
    @Override
    public final ArrayList getAllInvoiceNoStatus() {
        // The first argument is 0 because this SQL has no ? placeholder. Adding a WHERE clause
        // with a placeholder means raising this count and binding a value before the query runs.
        RoomSqlQuery query = RoomSqlQuery.acquire(0, "SELECT * FROM invoice ORDER BY createTime DESC");
        this.__db.b();
        Cursor cursor = this.__db.j(query);
        try {
            // Each column index is looked up by name once, before the loop. This keeps the mapping
            // correct whatever column order SELECT * returns. Renaming a column in the table
            // without changing the name here breaks this lookup before any row is read.
            int createTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int nameIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "name");
            int namePrefixIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "namePrefix");
            int nameSuffixIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "nameSuffix");
            int createDateIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "createDate");
            int dueDateIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "dueDate");
            int poIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "po");
            int signatureIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "signature");
            int taxNameIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "taxName");
            int taxValueIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "taxValue");
            int taxTotalValueIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "taxTotalValue");
            int taxTypeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "taxType");
            int discountNameIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "discountName");
            int discountValueIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "discountValue");
            int discountTotalValueIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "discountTotalValue");
            int discountTypeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "discountType");
            int shippingValueIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "shippingValue");
            int subtotalIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "subtotal");
            int totalIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "total");
            int partlyTotalIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "partlyTotal");
            int itemsInfoIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "itemsInfo");
            int termsInfoIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "termsInfo");
            int paymentInfoIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "paymentInfo");
            int taxInfoIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "taxInfo");
            int attachInfoIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "attachInfo");
            int clientNameIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "clientName");
            int clientPhoneIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "clientPhone");
            int clientEmailIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "clientEmail");
            int clientAddressLine1Index = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "clientAddressLine1");
            int clientAddressLine2Index = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "clientAddressLine2");
            int clientShippingLine1Index = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "clientShippingLine1");
            int clientShippingLine2Index = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "clientShippingLine2");
            int clientDetailIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "clientDetail");
            int businessNameIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessName");
            int businessPhoneIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessPhone");
            int businessEmailIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessEmail");
            int businessAddressLine1Index = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessAddressLine1");
            int businessAddressLine2Index = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessAddressLine2");
            int businessWebsiteIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessWebsite");
            int businessPostalCodeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessPostalCode");
            int businessLogoIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessLogo");
            int businessTagLineIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessTagLine");
            int businessTableNameIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessTableName");
            int businessDueDaysIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessDueDays");
            int businessTemplateIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessTemplateId");
            int businessDateFormatIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessDateFormat");
            int businessNumFormatIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessNumFormat");
            int businessFractionDigitsIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessFractionDigits");
            int businessCountryIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessCountry");
            int businessCurrencyCodeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessCurrencyCode");
            int businessCurrencySymbolIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessCurrencySymbol");
            int businessCurrencySymbolFullIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessCurrencySymbolFull");
            int businessThemeColorIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessThemeColor");
            int businessBackAlignIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessBackAlign");
            int businessBackResIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessBackRes");
            int businessSignSizeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessSignSize");
            int statusIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "status");
            int exportTimesIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "exportTimes");
            int languageIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "language");
            // The list is sized to the row count up front. An empty table gives an empty list,
            // never null, because moveToNext returns false on the first call.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                InvoiceEntity invoiceList = new InvoiceEntity();
                // Primitive fields are read without an isNull check. A NULL in createTime,
                // businessId or updateTime therefore cannot be told apart from the value the
                // cursor reports for it, since a long field cannot hold null.
                invoiceList.createTime = cursor.getLong(createTimeIndex);
                invoiceList.businessId = cursor.getLong(businessIdIndex);
                invoiceList.updateTime = cursor.getLong(updateTimeIndex);
                // Every String column is checked with isNull first. What Cursor.getString does
                // with a NULL value is left to the cursor implementation, so the explicit check
                // makes a NULL column always become a null field.
                if (cursor.isNull(nameIndex)) {
                    invoiceList.name = null;
                } else {
                    invoiceList.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(namePrefixIndex)) {
                    invoiceList.namePrefix = null;
                } else {
                    invoiceList.namePrefix = cursor.getString(namePrefixIndex);
                }
                if (cursor.isNull(nameSuffixIndex)) {
                    invoiceList.nameSuffix = null;
                } else {
                    invoiceList.nameSuffix = cursor.getString(nameSuffixIndex);
                }
                invoiceList.createDate = cursor.getLong(createDateIndex);
                invoiceList.dueDate = cursor.getLong(dueDateIndex);
                if (cursor.isNull(poIndex)) {
                    invoiceList.po = null;
                } else {
                    invoiceList.po = cursor.getString(poIndex);
                }
                if (cursor.isNull(signatureIndex)) {
                    invoiceList.signature = null;
                } else {
                    invoiceList.signature = cursor.getString(signatureIndex);
                }
                if (cursor.isNull(taxNameIndex)) {
                    invoiceList.taxName = null;
                } else {
                    invoiceList.taxName = cursor.getString(taxNameIndex);
                }
                // Tax, discount, shipping and total amounts are read with getString and left
                // unparsed. Any numeric conversion, and its failure on malformed text, happens
                // wherever these fields are used, not here.
                if (cursor.isNull(taxValueIndex)) {
                    invoiceList.taxValue = null;
                } else {
                    invoiceList.taxValue = cursor.getString(taxValueIndex);
                }
                if (cursor.isNull(taxTotalValueIndex)) {
                    invoiceList.taxTotalValue = null;
                } else {
                    invoiceList.taxTotalValue = cursor.getString(taxTotalValueIndex);
                }
                // taxType and discountType are ints with no null handling. Code that treats one
                // particular int as "no type" gets the same value for a NULL column.
                invoiceList.taxType = cursor.getInt(taxTypeIndex);
                if (cursor.isNull(discountNameIndex)) {
                    invoiceList.discountName = null;
                } else {
                    invoiceList.discountName = cursor.getString(discountNameIndex);
                }
                if (cursor.isNull(discountValueIndex)) {
                    invoiceList.discountValue = null;
                } else {
                    invoiceList.discountValue = cursor.getString(discountValueIndex);
                }
                if (cursor.isNull(discountTotalValueIndex)) {
                    invoiceList.discountTotalValue = null;
                } else {
                    invoiceList.discountTotalValue = cursor.getString(discountTotalValueIndex);
                }
                invoiceList.discountType = cursor.getInt(discountTypeIndex);
                if (cursor.isNull(shippingValueIndex)) {
                    invoiceList.shippingValue = null;
                } else {
                    invoiceList.shippingValue = cursor.getString(shippingValueIndex);
                }
                if (cursor.isNull(subtotalIndex)) {
                    invoiceList.subtotal = null;
                } else {
                    invoiceList.subtotal = cursor.getString(subtotalIndex);
                }
                if (cursor.isNull(totalIndex)) {
                    invoiceList.total = null;
                } else {
                    invoiceList.total = cursor.getString(totalIndex);
                }
                if (cursor.isNull(partlyTotalIndex)) {
                    invoiceList.partlyTotal = null;
                } else {
                    invoiceList.partlyTotal = cursor.getString(partlyTotalIndex);
                }
                if (cursor.isNull(itemsInfoIndex)) {
                    invoiceList.itemsInfo = null;
                } else {
                    invoiceList.itemsInfo = cursor.getString(itemsInfoIndex);
                }
                if (cursor.isNull(termsInfoIndex)) {
                    invoiceList.termsInfo = null;
                } else {
                    invoiceList.termsInfo = cursor.getString(termsInfoIndex);
                }
                if (cursor.isNull(paymentInfoIndex)) {
                    invoiceList.paymentInfo = null;
                } else {
                    invoiceList.paymentInfo = cursor.getString(paymentInfoIndex);
                }
                if (cursor.isNull(taxInfoIndex)) {
                    invoiceList.taxInfo = null;
                } else {
                    invoiceList.taxInfo = cursor.getString(taxInfoIndex);
                }
                if (cursor.isNull(attachInfoIndex)) {
                    invoiceList.attachInfo = null;
                } else {
                    invoiceList.attachInfo = cursor.getString(attachInfoIndex);
                }
                if (cursor.isNull(clientNameIndex)) {
                    invoiceList.clientName = null;
                } else {
                    invoiceList.clientName = cursor.getString(clientNameIndex);
                }
                if (cursor.isNull(clientPhoneIndex)) {
                    invoiceList.clientPhone = null;
                } else {
                    invoiceList.clientPhone = cursor.getString(clientPhoneIndex);
                }
                if (cursor.isNull(clientEmailIndex)) {
                    invoiceList.clientEmail = null;
                } else {
                    invoiceList.clientEmail = cursor.getString(clientEmailIndex);
                }
                if (cursor.isNull(clientAddressLine1Index)) {
                    invoiceList.clientAddressLine1 = null;
                } else {
                    invoiceList.clientAddressLine1 = cursor.getString(clientAddressLine1Index);
                }
                if (cursor.isNull(clientAddressLine2Index)) {
                    invoiceList.clientAddressLine2 = null;
                } else {
                    invoiceList.clientAddressLine2 = cursor.getString(clientAddressLine2Index);
                }
                if (cursor.isNull(clientShippingLine1Index)) {
                    invoiceList.clientShippingLine1 = null;
                } else {
                    invoiceList.clientShippingLine1 = cursor.getString(clientShippingLine1Index);
                }
                if (cursor.isNull(clientShippingLine2Index)) {
                    invoiceList.clientShippingLine2 = null;
                } else {
                    invoiceList.clientShippingLine2 = cursor.getString(clientShippingLine2Index);
                }
                if (cursor.isNull(clientDetailIndex)) {
                    invoiceList.clientDetail = null;
                } else {
                    invoiceList.clientDetail = cursor.getString(clientDetailIndex);
                }
                if (cursor.isNull(businessNameIndex)) {
                    invoiceList.businessName = null;
                } else {
                    invoiceList.businessName = cursor.getString(businessNameIndex);
                }
                if (cursor.isNull(businessPhoneIndex)) {
                    invoiceList.businessPhone = null;
                } else {
                    invoiceList.businessPhone = cursor.getString(businessPhoneIndex);
                }
                if (cursor.isNull(businessEmailIndex)) {
                    invoiceList.businessEmail = null;
                } else {
                    invoiceList.businessEmail = cursor.getString(businessEmailIndex);
                }
                if (cursor.isNull(businessAddressLine1Index)) {
                    invoiceList.businessAddressLine1 = null;
                } else {
                    invoiceList.businessAddressLine1 = cursor.getString(businessAddressLine1Index);
                }
                if (cursor.isNull(businessAddressLine2Index)) {
                    invoiceList.businessAddressLine2 = null;
                } else {
                    invoiceList.businessAddressLine2 = cursor.getString(businessAddressLine2Index);
                }
                if (cursor.isNull(businessWebsiteIndex)) {
                    invoiceList.businessWebsite = null;
                } else {
                    invoiceList.businessWebsite = cursor.getString(businessWebsiteIndex);
                }
                if (cursor.isNull(businessPostalCodeIndex)) {
                    invoiceList.businessPostalCode = null;
                } else {
                    invoiceList.businessPostalCode = cursor.getString(businessPostalCodeIndex);
                }
                if (cursor.isNull(businessLogoIndex)) {
                    invoiceList.businessLogo = null;
                } else {
                    invoiceList.businessLogo = cursor.getString(businessLogoIndex);
                }
                if (cursor.isNull(businessTagLineIndex)) {
                    invoiceList.businessTagLine = null;
                } else {
                    invoiceList.businessTagLine = cursor.getString(businessTagLineIndex);
                }
                if (cursor.isNull(businessTableNameIndex)) {
                    invoiceList.businessTableName = null;
                } else {
                    invoiceList.businessTableName = cursor.getString(businessTableNameIndex);
                }
                // These business settings are all read as plain ints with no null check, unlike
                // the String settings around them.
                invoiceList.businessDueDays = cursor.getInt(businessDueDaysIndex);
                invoiceList.businessTemplateId = cursor.getInt(businessTemplateIdIndex);
                invoiceList.businessDateFormat = cursor.getInt(businessDateFormatIndex);
                invoiceList.businessNumFormat = cursor.getInt(businessNumFormatIndex);
                invoiceList.businessFractionDigits = cursor.getInt(businessFractionDigitsIndex);
                if (cursor.isNull(businessCountryIndex)) {
                    invoiceList.businessCountry = null;
                } else {
                    invoiceList.businessCountry = cursor.getString(businessCountryIndex);
                }
                if (cursor.isNull(businessCurrencyCodeIndex)) {
                    invoiceList.businessCurrencyCode = null;
                } else {
                    invoiceList.businessCurrencyCode = cursor.getString(businessCurrencyCodeIndex);
                }
                if (cursor.isNull(businessCurrencySymbolIndex)) {
                    invoiceList.businessCurrencySymbol = null;
                } else {
                    invoiceList.businessCurrencySymbol = cursor.getString(businessCurrencySymbolIndex);
                }
                if (cursor.isNull(businessCurrencySymbolFullIndex)) {
                    invoiceList.businessCurrencySymbolFull = null;
                } else {
                    invoiceList.businessCurrencySymbolFull = cursor.getString(businessCurrencySymbolFullIndex);
                }
                if (cursor.isNull(businessThemeColorIndex)) {
                    invoiceList.businessThemeColor = null;
                } else {
                    invoiceList.businessThemeColor = cursor.getString(businessThemeColorIndex);
                }
                invoiceList.businessBackAlign = cursor.getInt(businessBackAlignIndex);
                if (cursor.isNull(businessBackResIndex)) {
                    invoiceList.businessBackRes = null;
                } else {
                    invoiceList.businessBackRes = cursor.getString(businessBackResIndex);
                }
                // businessSignSize is the only float column in the row. It is read with getFloat,
                // so a value stored with more precision is narrowed to float here.
                invoiceList.businessSignSize = cursor.getFloat(businessSignSizeIndex);
                invoiceList.status = cursor.getInt(statusIndex);
                invoiceList.exportTimes = cursor.getInt(exportTimesIndex);
                if (cursor.isNull(languageIndex)) {
                    invoiceList.language = null;
                } else {
                    invoiceList.language = cursor.getString(languageIndex);
                }
                // A new entity is created for every row. Changing one list element never affects
                // another.
                arrayList.add(invoiceList);
            }
            return arrayList;
        } finally {
            // Closing the cursor and releasing the query sit in finally, so both happen even when
            // a column lookup or a read throws. The query is released only after the cursor that
            // came from it is closed.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the items of one business, leaving out rows whose status is -1, newest updateTime
     * first.
     */
    @Override
    public final ArrayList getAllItems(long businessId) {
        // The count 1 matches the single ? placeholder, which receives businessId. Status is
        // compared to the literal -1, so changing that value only needs this SQL. For example,
        // three rows for business 7 with status 0, -1 and 2 give a list of two.
        RoomSqlQuery query = RoomSqlQuery.acquire(1, "SELECT * FROM items WHERE businessId = ? AND status != -1 ORDER BY updateTime DESC");
        // Binding indexes start at 1, as in SQLite, so this fills the first and only ?.
        query.bindLong(1, businessId);
        this.__db.b();
        Cursor cursor = this.__db.j(query);
        try {
            int createTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int nameIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "name");
            int unitIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "unit");
            int desIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "des");
            int rateIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "rate");
            int statusIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "status");
            // getCount here is the number of rows left after the WHERE clause, not the size of the
            // whole items table.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Item item = new Item();
                item.createTime = cursor.getLong(createTimeIndex);
                item.businessId = cursor.getLong(businessIdIndex);
                item.updateTime = cursor.getLong(updateTimeIndex);
                if (cursor.isNull(nameIndex)) {
                    item.name = null;
                } else {
                    item.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(unitIndex)) {
                    item.unit = null;
                } else {
                    item.unit = cursor.getString(unitIndex);
                }
                if (cursor.isNull(desIndex)) {
                    item.des = null;
                } else {
                    item.des = cursor.getString(desIndex);
                }
                if (cursor.isNull(rateIndex)) {
                    item.rate = null;
                } else {
                    item.rate = cursor.getString(rateIndex);
                }
                // A NULL status comes back as whatever getInt reports for it. Such a row also
                // fails the status != -1 comparison in SQL, so the filtered methods never see it.
                item.status = cursor.getInt(statusIndex);
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns every item of every business, -1 status included, ordered by createTime. Because the
     * sort column differs from getAllItems, the two lists can list the same rows in different
     * orders. For example, an item created first and edited last is last here but first in
     * getAllItems.
     */
    @Override
    public final ArrayList getAllItemsNoStatus() {
        // No placeholder, so the argument count is 0 and nothing is bound.
        RoomSqlQuery query = RoomSqlQuery.acquire(0, "SELECT * FROM items ORDER BY createTime DESC");
        this.__db.b();
        Cursor cursor = this.__db.j(query);
        try {
            int createTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int nameIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "name");
            int unitIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "unit");
            int desIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "des");
            int rateIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "rate");
            int statusIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Item item = new Item();
                item.createTime = cursor.getLong(createTimeIndex);
                item.businessId = cursor.getLong(businessIdIndex);
                item.updateTime = cursor.getLong(updateTimeIndex);
                if (cursor.isNull(nameIndex)) {
                    item.name = null;
                } else {
                    item.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(unitIndex)) {
                    item.unit = null;
                } else {
                    item.unit = cursor.getString(unitIndex);
                }
                if (cursor.isNull(desIndex)) {
                    item.des = null;
                } else {
                    item.des = cursor.getString(desIndex);
                }
                if (cursor.isNull(rateIndex)) {
                    item.rate = null;
                } else {
                    item.rate = cursor.getString(rateIndex);
                }
                item.status = cursor.getInt(statusIndex);
                arrayList.add(item);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the payment entries of one business, leaving out status -1, most recently updated
     * first.
     */
    @Override
    public final ArrayList getAllPayment(long businessId) {
        // One placeholder, bound to businessId on the next line. Keep the count and the bind calls
        // in step if the WHERE clause changes.
        RoomSqlQuery query = RoomSqlQuery.acquire(1, "SELECT * FROM payment WHERE businessId = ? AND status != -1 ORDER BY updateTime DESC");
        query.bindLong(1, businessId);
        this.__db.b();
        Cursor cursor = this.__db.j(query);
        try {
            int createTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int typeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "type");
            int nameIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "name");
            int detailIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "detail");
            int statusIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Payment2 payment2 = new Payment2();
                payment2.createTime = cursor.getLong(createTimeIndex);
                payment2.businessId = cursor.getLong(businessIdIndex);
                payment2.updateTime = cursor.getLong(updateTimeIndex);
                // type is an int with no null check. name and detail may each be null
                // independently of it.
                payment2.type = cursor.getInt(typeIndex);
                if (cursor.isNull(nameIndex)) {
                    payment2.name = null;
                } else {
                    payment2.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(detailIndex)) {
                    payment2.detail = null;
                } else {
                    payment2.detail = cursor.getString(detailIndex);
                }
                payment2.status = cursor.getInt(statusIndex);
                arrayList.add(payment2);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Every payment row of every business, -1 status included, newest createTime first.
     */
    @Override
    public final ArrayList getAllPaymentNoStatus() {
        RoomSqlQuery query = RoomSqlQuery.acquire(0, "SELECT * FROM payment ORDER BY createTime DESC");
        this.__db.b();
        Cursor cursor = this.__db.j(query);
        try {
            int createTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int typeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "type");
            int nameIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "name");
            int detailIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "detail");
            int statusIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Payment2 payment2 = new Payment2();
                payment2.createTime = cursor.getLong(createTimeIndex);
                payment2.businessId = cursor.getLong(businessIdIndex);
                payment2.updateTime = cursor.getLong(updateTimeIndex);
                payment2.type = cursor.getInt(typeIndex);
                if (cursor.isNull(nameIndex)) {
                    payment2.name = null;
                } else {
                    payment2.name = cursor.getString(nameIndex);
                }
                if (cursor.isNull(detailIndex)) {
                    payment2.detail = null;
                } else {
                    payment2.detail = cursor.getString(detailIndex);
                }
                payment2.status = cursor.getInt(statusIndex);
                arrayList.add(payment2);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the signatures of one business, leaving out status -1, most recently updated first.
     */
    @Override
    public final ArrayList getAllSignature(long businessId) {
        // One placeholder for businessId. The count passed to acquire must equal the number of ?
        // marks.
        RoomSqlQuery query = RoomSqlQuery.acquire(1, "SELECT * FROM signature WHERE businessId = ? AND status != -1 ORDER BY updateTime DESC");
        query.bindLong(1, businessId);
        this.__db.b();
        Cursor cursor = this.__db.j(query);
        try {
            int createTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int uriIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "uri");
            int statusIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Signature2 signature2 = new Signature2();
                signature2.createTime = cursor.getLong(createTimeIndex);
                signature2.businessId = cursor.getLong(businessIdIndex);
                signature2.updateTime = cursor.getLong(updateTimeIndex);
                // uri is the only text column of a signature row and may be null. Callers must
                // handle a signature entry with no uri.
                if (cursor.isNull(uriIndex)) {
                    signature2.uri = null;
                } else {
                    signature2.uri = cursor.getString(uriIndex);
                }
                signature2.status = cursor.getInt(statusIndex);
                arrayList.add(signature2);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Every signature row regardless of business or status, ordered by createTime rather than
     * updateTime.
     */
    @Override
    public final ArrayList getAllSignatureNoStatus() {
        RoomSqlQuery query = RoomSqlQuery.acquire(0, "SELECT * FROM signature ORDER BY createTime DESC");
        this.__db.b();
        Cursor cursor = this.__db.j(query);
        try {
            int createTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int uriIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "uri");
            int statusIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Signature2 signature2 = new Signature2();
                signature2.createTime = cursor.getLong(createTimeIndex);
                signature2.businessId = cursor.getLong(businessIdIndex);
                signature2.updateTime = cursor.getLong(updateTimeIndex);
                if (cursor.isNull(uriIndex)) {
                    signature2.uri = null;
                } else {
                    signature2.uri = cursor.getString(uriIndex);
                }
                signature2.status = cursor.getInt(statusIndex);
                arrayList.add(signature2);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the taxes of one business, leaving out status -1, most recently updated first.
     */
    @Override
    public final ArrayList getAllTax(long businessId) {
        // One placeholder, filled with businessId on the next line.
        RoomSqlQuery query = RoomSqlQuery.acquire(1, "SELECT * FROM tax WHERE businessId = ? AND status != -1 ORDER BY updateTime DESC");
        query.bindLong(1, businessId);
        this.__db.b();
        Cursor cursor = this.__db.j(query);
        try {
            int createTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "createTime");
            int businessIdIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "businessId");
            int updateTimeIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "updateTime");
            int nameIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "name");
            int percentIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "percent");
            int amountIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "amount");
            int statusIndex = ColumnIndexUtil.getColumnIndexOrThrow(cursor, "status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                TaxEntity tax = new TaxEntity();
                tax.createTime = cursor.getLong(createTimeIndex);
                tax.businessId = cursor.getLong(businessIdIndex);
                tax.updateTime = cursor.getLong(updateTimeIndex);
                if (cursor.isNull(nameIndex)) {
                    tax.name = null;
                } else {
                    tax.name = cursor.getString(nameIndex);
                }
                // percent and amount are both read as unparsed strings, and either one may be null
                // on its own. A row can carry a percent, an amount, both or neither.
                if (cursor.isNull(percentIndex)) {
                    tax.percent = null;
                } else {
                    tax.percent = cursor.getString(percentIndex);
                }
                if (cursor.isNull(amountIndex)) {
                    tax.amount = null;
                } else {
                    tax.amount = cursor.getString(amountIndex);
                }
                tax.status = cursor.getInt(statusIndex);
                arrayList.add(tax);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
