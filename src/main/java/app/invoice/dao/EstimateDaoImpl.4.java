package app.invoice.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

import x0.o_2;
import z0.b_2;

// Reads invoice rows and client name lists from the database, mapping each column
// to the matching InvoiceEntity field.
public final class EstimateDaoImpl implements InvoiceDao {

    public final RoomDatabase database;

    /**
     * Returns every invoice of one business, newest createDate first. The query sets no order for
     * rows that share a createDate. If nothing matches, the result is an empty list, not null.
     */
    @Override
    public final ArrayList getAllInvoice(long businessId) {
        // The query takes businessId as its only parameter and leaves out rows whose status is -1.
        // getAllInvoiceForClientName uses the same filter, so both methods count the same
        // invoices.
        o_2 query = o_2.Q(1, "SELECT * FROM invoice WHERE (businessId = ? AND status != -1) ORDER BY createDate DESC");
        query.A(1, businessId);
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = database.j(query);
        try {
            // Each column index is looked up once, by name, before the loop, and every row then
            // reuses it. This way the mapping does not depend on the column order that SELECT *
            // returns.
            int columnIndexCreateTime = b_2.a(cursor, "createTime");
            int columnIndexBusinessId = b_2.a(cursor, "businessId");
            int columnIndexUpdateTime = b_2.a(cursor, "updateTime");
            int columnIndexName = b_2.a(cursor, "name");
            int columnIndexNamePrefix = b_2.a(cursor, "namePrefix");
            int columnIndexNameSuffix = b_2.a(cursor, "nameSuffix");
            int columnIndexCreateDate = b_2.a(cursor, "createDate");
            int columnIndexDueDate = b_2.a(cursor, "dueDate");
            int columnIndexPo = b_2.a(cursor, "po");
            int columnIndexSignature = b_2.a(cursor, "signature");
            int columnIndexTaxName = b_2.a(cursor, "taxName");
            int columnIndexTaxValue = b_2.a(cursor, "taxValue");
            int columnIndexTaxTotalValue = b_2.a(cursor, "taxTotalValue");
            int columnIndexTaxType = b_2.a(cursor, "taxType");
            int columnIndexDiscountName = b_2.a(cursor, "discountName");
            int columnIndexDiscountValue = b_2.a(cursor, "discountValue");
            int columnIndexDiscountTotalValue = b_2.a(cursor, "discountTotalValue");
            int columnIndexDiscountType = b_2.a(cursor, "discountType");
            int columnIndexShippingValue = b_2.a(cursor, "shippingValue");
            int columnIndexSubtotal = b_2.a(cursor, "subtotal");
            int columnIndexTotal = b_2.a(cursor, "total");
            int columnIndexPartlyTotal = b_2.a(cursor, "partlyTotal");
            int columnIndexItemsInfo = b_2.a(cursor, "itemsInfo");
            int columnIndexTermsInfo = b_2.a(cursor, "termsInfo");
            int columnIndexPaymentInfo = b_2.a(cursor, "paymentInfo");
            int columnIndexTaxInfo = b_2.a(cursor, "taxInfo");
            int columnIndexAttachInfo = b_2.a(cursor, "attachInfo");
            int columnIndexClientName = b_2.a(cursor, "clientName");
            int columnIndexClientPhone = b_2.a(cursor, "clientPhone");
            int columnIndexClientEmail = b_2.a(cursor, "clientEmail");
            int columnIndexClientAddressLine1 = b_2.a(cursor, "clientAddressLine1");
            int columnIndexClientAddressLine2 = b_2.a(cursor, "clientAddressLine2");
            int columnIndexClientShippingLine1 = b_2.a(cursor, "clientShippingLine1");
            int columnIndexClientShippingLine2 = b_2.a(cursor, "clientShippingLine2");
            int columnIndexClientDetail = b_2.a(cursor, "clientDetail");
            int columnIndexBusinessName = b_2.a(cursor, "businessName");
            int columnIndexBusinessPhone = b_2.a(cursor, "businessPhone");
            int columnIndexBusinessEmail = b_2.a(cursor, "businessEmail");
            int columnIndexBusinessAddressLine1 = b_2.a(cursor, "businessAddressLine1");
            int columnIndexBusinessAddressLine2 = b_2.a(cursor, "businessAddressLine2");
            int columnIndexBusinessWebsite = b_2.a(cursor, "businessWebsite");
            int columnIndexBusinessPostalCode = b_2.a(cursor, "businessPostalCode");
            int columnIndexBusinessLogo = b_2.a(cursor, "businessLogo");
            int columnIndexBusinessTagLine = b_2.a(cursor, "businessTagLine");
            int columnIndexBusinessTableName = b_2.a(cursor, "businessTableName");
            int columnIndexBusinessDueDays = b_2.a(cursor, "businessDueDays");
            int columnIndexBusinessTemplateId = b_2.a(cursor, "businessTemplateId");
            int columnIndexBusinessDateFormat = b_2.a(cursor, "businessDateFormat");
            int columnIndexBusinessNumFormat = b_2.a(cursor, "businessNumFormat");
            int columnIndexBusinessFractionDigits = b_2.a(cursor, "businessFractionDigits");
            int columnIndexBusinessCountry = b_2.a(cursor, "businessCountry");
            int columnIndexBusinessCurrencyCode = b_2.a(cursor, "businessCurrencyCode");
            int columnIndexBusinessCurrencySymbol = b_2.a(cursor, "businessCurrencySymbol");
            int columnIndexBusinessCurrencySymbolFull = b_2.a(cursor, "businessCurrencySymbolFull");
            int columnIndexBusinessThemeColor = b_2.a(cursor, "businessThemeColor");
            int columnIndexBusinessBackAlign = b_2.a(cursor, "businessBackAlign");
            int columnIndexBusinessBackRes = b_2.a(cursor, "businessBackRes");
            int columnIndexBusinessSignSize = b_2.a(cursor, "businessSignSize");
            int columnIndexStatus = b_2.a(cursor, "status");
            int columnIndexExportTimes = b_2.a(cursor, "exportTimes");
            int columnIndexLanguage = b_2.a(cursor, "language");
            // The list is sized from the row count, so it does not have to grow while rows are
            // added.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                InvoiceEntity invoiceEntity = new InvoiceEntity();
                // Numeric columns are read without a null check, unlike the text columns. A NULL
                // in one of them is therefore not turned into null on the entity.
                invoiceEntity.createTime = cursor.getLong(columnIndexCreateTime);
                invoiceEntity.businessId = cursor.getLong(columnIndexBusinessId);
                invoiceEntity.updateTime = cursor.getLong(columnIndexUpdateTime);
                // Text columns map SQL NULL to a null field. An empty string stays an empty
                // string.
                invoiceEntity.name = cursor.isNull(columnIndexName) ? null : cursor.getString(columnIndexName);
                invoiceEntity.namePrefix = cursor.isNull(columnIndexNamePrefix) ? null : cursor.getString(columnIndexNamePrefix);
                invoiceEntity.nameSuffix = cursor.isNull(columnIndexNameSuffix) ? null : cursor.getString(columnIndexNameSuffix);
                invoiceEntity.createDate = cursor.getLong(columnIndexCreateDate);
                invoiceEntity.dueDate = cursor.getLong(columnIndexDueDate);
                invoiceEntity.po = cursor.isNull(columnIndexPo) ? null : cursor.getString(columnIndexPo);
                invoiceEntity.signature = cursor.isNull(columnIndexSignature) ? null : cursor.getString(columnIndexSignature);
                invoiceEntity.taxName = cursor.isNull(columnIndexTaxName) ? null : cursor.getString(columnIndexTaxName);
                invoiceEntity.taxValue = cursor.isNull(columnIndexTaxValue) ? null : cursor.getString(columnIndexTaxValue);
                invoiceEntity.taxTotalValue = cursor.isNull(columnIndexTaxTotalValue) ? null : cursor.getString(columnIndexTaxTotalValue);
                invoiceEntity.taxType = cursor.getInt(columnIndexTaxType);
                invoiceEntity.discountName = cursor.isNull(columnIndexDiscountName) ? null : cursor.getString(columnIndexDiscountName);
                invoiceEntity.discountValue = cursor.isNull(columnIndexDiscountValue) ? null : cursor.getString(columnIndexDiscountValue);
                invoiceEntity.discountTotalValue = cursor.isNull(columnIndexDiscountTotalValue) ? null : cursor.getString(columnIndexDiscountTotalValue);
                invoiceEntity.discountType = cursor.getInt(columnIndexDiscountType);
                invoiceEntity.shippingValue = cursor.isNull(columnIndexShippingValue) ? null : cursor.getString(columnIndexShippingValue);
                invoiceEntity.subtotal = cursor.isNull(columnIndexSubtotal) ? null : cursor.getString(columnIndexSubtotal);
                invoiceEntity.total = cursor.isNull(columnIndexTotal) ? null : cursor.getString(columnIndexTotal);
                invoiceEntity.partlyTotal = cursor.isNull(columnIndexPartlyTotal) ? null : cursor.getString(columnIndexPartlyTotal);
                invoiceEntity.itemsInfo = cursor.isNull(columnIndexItemsInfo) ? null : cursor.getString(columnIndexItemsInfo);
                invoiceEntity.termsInfo = cursor.isNull(columnIndexTermsInfo) ? null : cursor.getString(columnIndexTermsInfo);
                invoiceEntity.paymentInfo = cursor.isNull(columnIndexPaymentInfo) ? null : cursor.getString(columnIndexPaymentInfo);
                invoiceEntity.taxInfo = cursor.isNull(columnIndexTaxInfo) ? null : cursor.getString(columnIndexTaxInfo);
                invoiceEntity.attachInfo = cursor.isNull(columnIndexAttachInfo) ? null : cursor.getString(columnIndexAttachInfo);
                invoiceEntity.clientName = cursor.isNull(columnIndexClientName) ? null : cursor.getString(columnIndexClientName);
                invoiceEntity.clientPhone = cursor.isNull(columnIndexClientPhone) ? null : cursor.getString(columnIndexClientPhone);
                invoiceEntity.clientEmail = cursor.isNull(columnIndexClientEmail) ? null : cursor.getString(columnIndexClientEmail);
                invoiceEntity.clientAddressLine1 = cursor.isNull(columnIndexClientAddressLine1) ? null : cursor.getString(columnIndexClientAddressLine1);
                invoiceEntity.clientAddressLine2 = cursor.isNull(columnIndexClientAddressLine2) ? null : cursor.getString(columnIndexClientAddressLine2);
                invoiceEntity.clientShippingLine1 = cursor.isNull(columnIndexClientShippingLine1) ? null : cursor.getString(columnIndexClientShippingLine1);
                invoiceEntity.clientShippingLine2 = cursor.isNull(columnIndexClientShippingLine2) ? null : cursor.getString(columnIndexClientShippingLine2);
                invoiceEntity.clientDetail = cursor.isNull(columnIndexClientDetail) ? null : cursor.getString(columnIndexClientDetail);
                invoiceEntity.businessName = cursor.isNull(columnIndexBusinessName) ? null : cursor.getString(columnIndexBusinessName);
                invoiceEntity.businessPhone = cursor.isNull(columnIndexBusinessPhone) ? null : cursor.getString(columnIndexBusinessPhone);
                invoiceEntity.businessEmail = cursor.isNull(columnIndexBusinessEmail) ? null : cursor.getString(columnIndexBusinessEmail);
                invoiceEntity.businessAddressLine1 = cursor.isNull(columnIndexBusinessAddressLine1) ? null : cursor.getString(columnIndexBusinessAddressLine1);
                invoiceEntity.businessAddressLine2 = cursor.isNull(columnIndexBusinessAddressLine2) ? null : cursor.getString(columnIndexBusinessAddressLine2);
                invoiceEntity.businessWebsite = cursor.isNull(columnIndexBusinessWebsite) ? null : cursor.getString(columnIndexBusinessWebsite);
                invoiceEntity.businessPostalCode = cursor.isNull(columnIndexBusinessPostalCode) ? null : cursor.getString(columnIndexBusinessPostalCode);
                invoiceEntity.businessLogo = cursor.isNull(columnIndexBusinessLogo) ? null : cursor.getString(columnIndexBusinessLogo);
                invoiceEntity.businessTagLine = cursor.isNull(columnIndexBusinessTagLine) ? null : cursor.getString(columnIndexBusinessTagLine);
                invoiceEntity.businessTableName = cursor.isNull(columnIndexBusinessTableName) ? null : cursor.getString(columnIndexBusinessTableName);
                invoiceEntity.businessDueDays = cursor.getInt(columnIndexBusinessDueDays);
                invoiceEntity.businessTemplateId = cursor.getInt(columnIndexBusinessTemplateId);
                invoiceEntity.businessDateFormat = cursor.getInt(columnIndexBusinessDateFormat);
                invoiceEntity.businessNumFormat = cursor.getInt(columnIndexBusinessNumFormat);
                invoiceEntity.businessFractionDigits = cursor.getInt(columnIndexBusinessFractionDigits);
                invoiceEntity.businessCountry = cursor.isNull(columnIndexBusinessCountry) ? null : cursor.getString(columnIndexBusinessCountry);
                invoiceEntity.businessCurrencyCode = cursor.isNull(columnIndexBusinessCurrencyCode) ? null : cursor.getString(columnIndexBusinessCurrencyCode);
                invoiceEntity.businessCurrencySymbol = cursor.isNull(columnIndexBusinessCurrencySymbol) ? null : cursor.getString(columnIndexBusinessCurrencySymbol);
                invoiceEntity.businessCurrencySymbolFull = cursor.isNull(columnIndexBusinessCurrencySymbolFull) ? null : cursor.getString(columnIndexBusinessCurrencySymbolFull);
                invoiceEntity.businessThemeColor = cursor.isNull(columnIndexBusinessThemeColor) ? null : cursor.getString(columnIndexBusinessThemeColor);
                invoiceEntity.businessBackAlign = cursor.getInt(columnIndexBusinessBackAlign);
                invoiceEntity.businessBackRes = cursor.isNull(columnIndexBusinessBackRes) ? null : cursor.getString(columnIndexBusinessBackRes);
                // businessSignSize is the only column read as a float. Every other numeric field
                // is read as a long or an int.
                invoiceEntity.businessSignSize = cursor.getFloat(columnIndexBusinessSignSize);
                invoiceEntity.status = cursor.getInt(columnIndexStatus);
                invoiceEntity.exportTimes = cursor.getInt(columnIndexExportTimes);
                invoiceEntity.language = cursor.isNull(columnIndexLanguage) ? null : cursor.getString(columnIndexLanguage);
                arrayList.add(invoiceEntity);
            }
            return arrayList;
        } finally {
            // The finally block runs after the return and also when mapping a row throws. On every
            // path the cursor is closed and the query is released, in that order.
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns the client names used on this business's invoices, one entry per distinct name, in
     * descending order. Rows with status -1 are skipped.
     */
    @Override
    public final ArrayList getAllInvoiceForClientName(long businessId) {
        // GROUP BY merges all rows with the same clientName into one entry. Rows with a NULL
        // clientName also form a single entry. SQLite sorts NULL lowest, so under DESC that entry
        // comes last. The double space before ORDER has no effect on the query.
        o_2 query = o_2.Q(1, "SELECT clientName FROM invoice WHERE (businessId = ? AND status != -1) GROUP BY clientName  ORDER BY clientName DESC");
        query.A(1, businessId);
        RoomDatabase database = this.database;
        database.b();
        Cursor cursor = database.j(query);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is clientName, the only selected column. A null name is added to the
                // list as null, not skipped, so callers must handle a null entry.
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            // As in getAllInvoice, the cursor is closed and the query is released whether the loop
            // finishes or throws.
            cursor.close();
            query.release();
        }
    }
}
