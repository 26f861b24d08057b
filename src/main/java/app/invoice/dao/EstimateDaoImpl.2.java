package app.invoice.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

import dbutil.ColumnIndexUtil;
import query.RoomSqlQuery;

/**
 * Reads rows from the estimate table through the database field. Both queries bind a businessId
 * and leave out rows whose status is -1. Rows are copied into plain Java objects, so the cursor is
 * not held after a method returns.
 */
public final class EstimateDaoImpl implements InvoiceDao {

    public final RoomDatabase database;

    /**
     * Returns every estimate of one business, newest createDate first, skipping rows with status
     * -1. Each row becomes a fresh EstimateEntity, and the list holds them in cursor order.
     */
    @Override
    public final ArrayList getAllEstimate(long businessId) {
        // `status != -1` also drops rows whose status is NULL, since comparing NULL yields NULL
        // rather than true. The same holds for a NULL businessId. Rows with equal createDate have
        // no defined order among themselves; add a second ORDER BY key if callers need a stable
        // sequence. The 1 passed with the SQL matches its single placeholder, so adding a
        // placeholder means changing both.
        RoomSqlQuery _statement = RoomSqlQuery.acquire(1, "SELECT * FROM estimate WHERE (businessId = ? AND status != -1) ORDER BY createDate DESC");
        int _argIndex = 1;
        // SQLite binding positions start at 1, and this is the only placeholder.
        _statement.bindLong(_argIndex, businessId);

        this.database.b();
        EstimateEntity _item;
        ArrayList<EstimateEntity> _result;
        Cursor _cursor = this.database.query(_statement);
        try {
            // Every column position is looked up once by name before the loop, not once per row.
            // The names must match the table's column names exactly. Because of this, reordering
            // columns in the table does not affect this code, but renaming a column does.
            int _cursorIndexOfCreateTime = ColumnIndexUtil.getColumnIndex(_cursor, "createTime");
            int _cursorIndexOfBusinessId = ColumnIndexUtil.getColumnIndex(_cursor, "businessId");
            int _cursorIndexOfUpdateTime = ColumnIndexUtil.getColumnIndex(_cursor, "updateTime");
            int _cursorIndexOfName = ColumnIndexUtil.getColumnIndex(_cursor, "name");
            int _cursorIndexOfNamePrefix = ColumnIndexUtil.getColumnIndex(_cursor, "namePrefix");
            int _cursorIndexOfNameSuffix = ColumnIndexUtil.getColumnIndex(_cursor, "nameSuffix");
            int _cursorIndexOfCreateDate = ColumnIndexUtil.getColumnIndex(_cursor, "createDate");
            int _cursorIndexOfDueDate = ColumnIndexUtil.getColumnIndex(_cursor, "dueDate");
            // The column is named "po" and is stored into the entity's po field.
            int _cursorIndexOfPurchaseOrder = ColumnIndexUtil.getColumnIndex(_cursor, "po");
            int _cursorIndexOfSignature = ColumnIndexUtil.getColumnIndex(_cursor, "signature");
            int _cursorIndexOfTaxName = ColumnIndexUtil.getColumnIndex(_cursor, "taxName");
            int _cursorIndexOfTaxValue = ColumnIndexUtil.getColumnIndex(_cursor, "taxValue");
            int _cursorIndexOfTaxTotalValue = ColumnIndexUtil.getColumnIndex(_cursor, "taxTotalValue");
            int _cursorIndexOfTaxType = ColumnIndexUtil.getColumnIndex(_cursor, "taxType");
            int _cursorIndexOfDiscountName = ColumnIndexUtil.getColumnIndex(_cursor, "discountName");
            int _cursorIndexOfDiscountValue = ColumnIndexUtil.getColumnIndex(_cursor, "discountValue");
            int _cursorIndexOfDiscountTotalValue = ColumnIndexUtil.getColumnIndex(_cursor, "discountTotalValue");
            int _cursorIndexOfDiscountType = ColumnIndexUtil.getColumnIndex(_cursor, "discountType");
            int _cursorIndexOfShippingValue = ColumnIndexUtil.getColumnIndex(_cursor, "shippingValue");
            int _cursorIndexOfSubtotal = ColumnIndexUtil.getColumnIndex(_cursor, "subtotal");
            int _cursorIndexOfTotal = ColumnIndexUtil.getColumnIndex(_cursor, "total");
            int _cursorIndexOfItemsInfo = ColumnIndexUtil.getColumnIndex(_cursor, "itemsInfo");
            int _cursorIndexOfTermsInfo = ColumnIndexUtil.getColumnIndex(_cursor, "termsInfo");
            int _cursorIndexOfPaymentInfo = ColumnIndexUtil.getColumnIndex(_cursor, "paymentInfo");
            int _cursorIndexOfTaxInfo = ColumnIndexUtil.getColumnIndex(_cursor, "taxInfo");
            int _cursorIndexOfAttachInfo = ColumnIndexUtil.getColumnIndex(_cursor, "attachInfo");
            int _cursorIndexOfClientName = ColumnIndexUtil.getColumnIndex(_cursor, "clientName");
            int _cursorIndexOfClientPhone = ColumnIndexUtil.getColumnIndex(_cursor, "clientPhone");
            int _cursorIndexOfClientEmail = ColumnIndexUtil.getColumnIndex(_cursor, "clientEmail");
            int _cursorIndexOfClientAddressLine1 = ColumnIndexUtil.getColumnIndex(_cursor, "clientAddressLine1");
            int _cursorIndexOfClientAddressLine2 = ColumnIndexUtil.getColumnIndex(_cursor, "clientAddressLine2");
            int _cursorIndexOfClientShippingLine1 = ColumnIndexUtil.getColumnIndex(_cursor, "clientShippingLine1");
            int _cursorIndexOfClientShippingLine2 = ColumnIndexUtil.getColumnIndex(_cursor, "clientShippingLine2");
            int _cursorIndexOfClientDetail = ColumnIndexUtil.getColumnIndex(_cursor, "clientDetail");
            int _cursorIndexOfBusinessName = ColumnIndexUtil.getColumnIndex(_cursor, "businessName");
            int _cursorIndexOfBusinessPhone = ColumnIndexUtil.getColumnIndex(_cursor, "businessPhone");
            int _cursorIndexOfBusinessEmail = ColumnIndexUtil.getColumnIndex(_cursor, "businessEmail");
            int _cursorIndexOfBusinessAddressLine1 = ColumnIndexUtil.getColumnIndex(_cursor, "businessAddressLine1");
            int _cursorIndexOfBusinessAddressLine2 = ColumnIndexUtil.getColumnIndex(_cursor, "businessAddressLine2");
            int _cursorIndexOfBusinessWebsite = ColumnIndexUtil.getColumnIndex(_cursor, "businessWebsite");
            int _cursorIndexOfBusinessPostalCode = ColumnIndexUtil.getColumnIndex(_cursor, "businessPostalCode");
            int _cursorIndexOfBusinessLogo = ColumnIndexUtil.getColumnIndex(_cursor, "businessLogo");
            int _cursorIndexOfBusinessTagLine = ColumnIndexUtil.getColumnIndex(_cursor, "businessTagLine");
            int _cursorIndexOfBusinessTableName = ColumnIndexUtil.getColumnIndex(_cursor, "businessTableName");
            int _cursorIndexOfBusinessDueDays = ColumnIndexUtil.getColumnIndex(_cursor, "businessDueDays");
            int _cursorIndexOfBusinessTemplateId = ColumnIndexUtil.getColumnIndex(_cursor, "businessTemplateId");
            int _cursorIndexOfBusinessDateFormat = ColumnIndexUtil.getColumnIndex(_cursor, "businessDateFormat");
            int _cursorIndexOfBusinessNumFormat = ColumnIndexUtil.getColumnIndex(_cursor, "businessNumFormat");
            int _cursorIndexOfBusinessFractionDigits = ColumnIndexUtil.getColumnIndex(_cursor, "businessFractionDigits");
            int _cursorIndexOfBusinessCountry = ColumnIndexUtil.getColumnIndex(_cursor, "businessCountry");
            int _cursorIndexOfBusinessCurrencyCode = ColumnIndexUtil.getColumnIndex(_cursor, "businessCurrencyCode");
            int _cursorIndexOfBusinessCurrencySymbol = ColumnIndexUtil.getColumnIndex(_cursor, "businessCurrencySymbol");
            int _cursorIndexOfBusinessCurrencySymbolFull = ColumnIndexUtil.getColumnIndex(_cursor, "businessCurrencySymbolFull");
            int _cursorIndexOfBusinessThemeColor = ColumnIndexUtil.getColumnIndex(_cursor, "businessThemeColor");
            int _cursorIndexOfBusinessBackAlign = ColumnIndexUtil.getColumnIndex(_cursor, "businessBackAlign");
            int _cursorIndexOfBusinessBackRes = ColumnIndexUtil.getColumnIndex(_cursor, "businessBackRes");
            int _cursorIndexOfBusinessSignSize = ColumnIndexUtil.getColumnIndex(_cursor, "businessSignSize");
            int _cursorIndexOfMadeInvoice = ColumnIndexUtil.getColumnIndex(_cursor, "madeInvoice");
            int _cursorIndexOfStatus = ColumnIndexUtil.getColumnIndex(_cursor, "status");
            int _cursorIndexOfLanguage = ColumnIndexUtil.getColumnIndex(_cursor, "language");
            // Sized to the row count up front. When nothing matches, the loop body never runs and
            // an empty list is returned, never null.
            _result = new ArrayList<EstimateEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _item = new EstimateEntity();
                final long _tmpCreateTime;
                // Long, int and float columns are read with no NULL check because the entity
                // fields are primitives and cannot hold null. Whatever getLong returns for a NULL
                // column is stored as-is.
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.createTime = _tmpCreateTime;
                final long _tmpBusinessId;
                _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                _item.businessId = _tmpBusinessId;
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.updateTime = _tmpUpdateTime;
                final String _tmpName;
                // Text columns are checked with isNull first, so an SQL NULL stays a Java null on
                // the entity rather than becoming some other value. Callers must therefore be
                // ready for null in every String field, including name.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.name = _tmpName;
                final String _tmpNamePrefix;
                if (_cursor.isNull(_cursorIndexOfNamePrefix)) {
                    _tmpNamePrefix = null;
                } else {
                    _tmpNamePrefix = _cursor.getString(_cursorIndexOfNamePrefix);
                }
                _item.namePrefix = _tmpNamePrefix;
                final String _tmpNameSuffix;
                if (_cursor.isNull(_cursorIndexOfNameSuffix)) {
                    _tmpNameSuffix = null;
                } else {
                    _tmpNameSuffix = _cursor.getString(_cursorIndexOfNameSuffix);
                }
                _item.nameSuffix = _tmpNameSuffix;
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _item.createDate = _tmpCreateDate;
                final long _tmpDueDate;
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
                _item.dueDate = _tmpDueDate;
                final String _tmpPurchaseOrder;
                if (_cursor.isNull(_cursorIndexOfPurchaseOrder)) {
                    _tmpPurchaseOrder = null;
                } else {
                    _tmpPurchaseOrder = _cursor.getString(_cursorIndexOfPurchaseOrder);
                }
                _item.po = _tmpPurchaseOrder;
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                _item.signature = _tmpSignature;
                final String _tmpTaxName;
                if (_cursor.isNull(_cursorIndexOfTaxName)) {
                    _tmpTaxName = null;
                } else {
                    _tmpTaxName = _cursor.getString(_cursorIndexOfTaxName);
                }
                _item.taxName = _tmpTaxName;
                // Amounts such as tax, discount, shipping, subtotal and total are kept as text and
                // copied through unchanged. No numeric parsing or rounding happens here, so
                // formatting is whatever was written to the row.
                final String _tmpTaxValue;
                if (_cursor.isNull(_cursorIndexOfTaxValue)) {
                    _tmpTaxValue = null;
                } else {
                    _tmpTaxValue = _cursor.getString(_cursorIndexOfTaxValue);
                }
                _item.taxValue = _tmpTaxValue;
                final String _tmpTaxTotalValue;
                if (_cursor.isNull(_cursorIndexOfTaxTotalValue)) {
                    _tmpTaxTotalValue = null;
                } else {
                    _tmpTaxTotalValue = _cursor.getString(_cursorIndexOfTaxTotalValue);
                }
                _item.taxTotalValue = _tmpTaxTotalValue;
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _item.taxType = _tmpTaxType;
                final String _tmpDiscountName;
                if (_cursor.isNull(_cursorIndexOfDiscountName)) {
                    _tmpDiscountName = null;
                } else {
                    _tmpDiscountName = _cursor.getString(_cursorIndexOfDiscountName);
                }
                _item.discountName = _tmpDiscountName;
                final String _tmpDiscountValue;
                if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
                    _tmpDiscountValue = null;
                } else {
                    _tmpDiscountValue = _cursor.getString(_cursorIndexOfDiscountValue);
                }
                _item.discountValue = _tmpDiscountValue;
                final String _tmpDiscountTotalValue;
                if (_cursor.isNull(_cursorIndexOfDiscountTotalValue)) {
                    _tmpDiscountTotalValue = null;
                } else {
                    _tmpDiscountTotalValue = _cursor.getString(_cursorIndexOfDiscountTotalValue);
                }
                _item.discountTotalValue = _tmpDiscountTotalValue;
                final int _tmpDiscountType;
                _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                _item.discountType = _tmpDiscountType;
                final String _tmpShippingValue;
                if (_cursor.isNull(_cursorIndexOfShippingValue)) {
                    _tmpShippingValue = null;
                } else {
                    _tmpShippingValue = _cursor.getString(_cursorIndexOfShippingValue);
                }
                _item.shippingValue = _tmpShippingValue;
                final String _tmpSubtotal;
                if (_cursor.isNull(_cursorIndexOfSubtotal)) {
                    _tmpSubtotal = null;
                } else {
                    _tmpSubtotal = _cursor.getString(_cursorIndexOfSubtotal);
                }
                _item.subtotal = _tmpSubtotal;
                final String _tmpTotal;
                if (_cursor.isNull(_cursorIndexOfTotal)) {
                    _tmpTotal = null;
                } else {
                    _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
                }
                _item.total = _tmpTotal;
                final String _tmpItemsInfo;
                if (_cursor.isNull(_cursorIndexOfItemsInfo)) {
                    _tmpItemsInfo = null;
                } else {
                    _tmpItemsInfo = _cursor.getString(_cursorIndexOfItemsInfo);
                }
                _item.itemsInfo = _tmpItemsInfo;
                final String _tmpTermsInfo;
                if (_cursor.isNull(_cursorIndexOfTermsInfo)) {
                    _tmpTermsInfo = null;
                } else {
                    _tmpTermsInfo = _cursor.getString(_cursorIndexOfTermsInfo);
                }
                _item.termsInfo = _tmpTermsInfo;
                final String _tmpPaymentInfo;
                if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
                    _tmpPaymentInfo = null;
                } else {
                    _tmpPaymentInfo = _cursor.getString(_cursorIndexOfPaymentInfo);
                }
                _item.paymentInfo = _tmpPaymentInfo;
                final String _tmpTaxInfo;
                if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
                    _tmpTaxInfo = null;
                } else {
                    _tmpTaxInfo = _cursor.getString(_cursorIndexOfTaxInfo);
                }
                _item.taxInfo = _tmpTaxInfo;
                final String _tmpAttachInfo;
                if (_cursor.isNull(_cursorIndexOfAttachInfo)) {
                    _tmpAttachInfo = null;
                } else {
                    _tmpAttachInfo = _cursor.getString(_cursorIndexOfAttachInfo);
                }
                _item.attachInfo = _tmpAttachInfo;
                final String _tmpClientName;
                if (_cursor.isNull(_cursorIndexOfClientName)) {
                    _tmpClientName = null;
                } else {
                    _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                }
                _item.clientName = _tmpClientName;
                final String _tmpClientPhone;
                if (_cursor.isNull(_cursorIndexOfClientPhone)) {
                    _tmpClientPhone = null;
                } else {
                    _tmpClientPhone = _cursor.getString(_cursorIndexOfClientPhone);
                }
                _item.clientPhone = _tmpClientPhone;
                final String _tmpClientEmail;
                if (_cursor.isNull(_cursorIndexOfClientEmail)) {
                    _tmpClientEmail = null;
                } else {
                    _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
                }
                _item.clientEmail = _tmpClientEmail;
                final String _tmpClientAddressLine1;
                if (_cursor.isNull(_cursorIndexOfClientAddressLine1)) {
                    _tmpClientAddressLine1 = null;
                } else {
                    _tmpClientAddressLine1 = _cursor.getString(_cursorIndexOfClientAddressLine1);
                }
                _item.clientAddressLine1 = _tmpClientAddressLine1;
                final String _tmpClientAddressLine2;
                if (_cursor.isNull(_cursorIndexOfClientAddressLine2)) {
                    _tmpClientAddressLine2 = null;
                } else {
                    _tmpClientAddressLine2 = _cursor.getString(_cursorIndexOfClientAddressLine2);
                }
                _item.clientAddressLine2 = _tmpClientAddressLine2;
                final String _tmpClientShippingLine1;
                if (_cursor.isNull(_cursorIndexOfClientShippingLine1)) {
                    _tmpClientShippingLine1 = null;
                } else {
                    _tmpClientShippingLine1 = _cursor.getString(_cursorIndexOfClientShippingLine1);
                }
                _item.clientShippingLine1 = _tmpClientShippingLine1;
                final String _tmpClientShippingLine2;
                if (_cursor.isNull(_cursorIndexOfClientShippingLine2)) {
                    _tmpClientShippingLine2 = null;
                } else {
                    _tmpClientShippingLine2 = _cursor.getString(_cursorIndexOfClientShippingLine2);
                }
                _item.clientShippingLine2 = _tmpClientShippingLine2;
                final String _tmpClientDetail;
                if (_cursor.isNull(_cursorIndexOfClientDetail)) {
                    _tmpClientDetail = null;
                } else {
                    _tmpClientDetail = _cursor.getString(_cursorIndexOfClientDetail);
                }
                _item.clientDetail = _tmpClientDetail;
                final String _tmpBusinessName;
                if (_cursor.isNull(_cursorIndexOfBusinessName)) {
                    _tmpBusinessName = null;
                } else {
                    _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
                }
                _item.businessName = _tmpBusinessName;
                final String _tmpBusinessPhone;
                if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
                    _tmpBusinessPhone = null;
                } else {
                    _tmpBusinessPhone = _cursor.getString(_cursorIndexOfBusinessPhone);
                }
                _item.businessPhone = _tmpBusinessPhone;
                final String _tmpBusinessEmail;
                if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
                    _tmpBusinessEmail = null;
                } else {
                    _tmpBusinessEmail = _cursor.getString(_cursorIndexOfBusinessEmail);
                }
                _item.businessEmail = _tmpBusinessEmail;
                final String _tmpBusinessAddressLine1;
                if (_cursor.isNull(_cursorIndexOfBusinessAddressLine1)) {
                    _tmpBusinessAddressLine1 = null;
                } else {
                    _tmpBusinessAddressLine1 = _cursor.getString(_cursorIndexOfBusinessAddressLine1);
                }
                _item.businessAddressLine1 = _tmpBusinessAddressLine1;
                final String _tmpBusinessAddressLine2;
                if (_cursor.isNull(_cursorIndexOfBusinessAddressLine2)) {
                    _tmpBusinessAddressLine2 = null;
                } else {
                    _tmpBusinessAddressLine2 = _cursor.getString(_cursorIndexOfBusinessAddressLine2);
                }
                _item.businessAddressLine2 = _tmpBusinessAddressLine2;
                final String _tmpBusinessWebsite;
                if (_cursor.isNull(_cursorIndexOfBusinessWebsite)) {
                    _tmpBusinessWebsite = null;
                } else {
                    _tmpBusinessWebsite = _cursor.getString(_cursorIndexOfBusinessWebsite);
                }
                _item.businessWebsite = _tmpBusinessWebsite;
                final String _tmpBusinessPostalCode;
                if (_cursor.isNull(_cursorIndexOfBusinessPostalCode)) {
                    _tmpBusinessPostalCode = null;
                } else {
                    _tmpBusinessPostalCode = _cursor.getString(_cursorIndexOfBusinessPostalCode);
                }
                _item.businessPostalCode = _tmpBusinessPostalCode;
                final String _tmpBusinessLogo;
                if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
                    _tmpBusinessLogo = null;
                } else {
                    _tmpBusinessLogo = _cursor.getString(_cursorIndexOfBusinessLogo);
                }
                _item.businessLogo = _tmpBusinessLogo;
                final String _tmpBusinessTagLine;
                if (_cursor.isNull(_cursorIndexOfBusinessTagLine)) {
                    _tmpBusinessTagLine = null;
                } else {
                    _tmpBusinessTagLine = _cursor.getString(_cursorIndexOfBusinessTagLine);
                }
                _item.businessTagLine = _tmpBusinessTagLine;
                final String _tmpBusinessTableName;
                if (_cursor.isNull(_cursorIndexOfBusinessTableName)) {
                    _tmpBusinessTableName = null;
                } else {
                    _tmpBusinessTableName = _cursor.getString(_cursorIndexOfBusinessTableName);
                }
                _item.businessTableName = _tmpBusinessTableName;
                final int _tmpBusinessDueDays;
                _tmpBusinessDueDays = _cursor.getInt(_cursorIndexOfBusinessDueDays);
                _item.businessDueDays = _tmpBusinessDueDays;
                final int _tmpBusinessTemplateId;
                _tmpBusinessTemplateId = _cursor.getInt(_cursorIndexOfBusinessTemplateId);
                _item.businessTemplateId = _tmpBusinessTemplateId;
                final int _tmpBusinessDateFormat;
                _tmpBusinessDateFormat = _cursor.getInt(_cursorIndexOfBusinessDateFormat);
                _item.businessDateFormat = _tmpBusinessDateFormat;
                final int _tmpBusinessNumFormat;
                _tmpBusinessNumFormat = _cursor.getInt(_cursorIndexOfBusinessNumFormat);
                _item.businessNumFormat = _tmpBusinessNumFormat;
                final int _tmpBusinessFractionDigits;
                _tmpBusinessFractionDigits = _cursor.getInt(_cursorIndexOfBusinessFractionDigits);
                _item.businessFractionDigits = _tmpBusinessFractionDigits;
                final String _tmpBusinessCountry;
                if (_cursor.isNull(_cursorIndexOfBusinessCountry)) {
                    _tmpBusinessCountry = null;
                } else {
                    _tmpBusinessCountry = _cursor.getString(_cursorIndexOfBusinessCountry);
                }
                _item.businessCountry = _tmpBusinessCountry;
                final String _tmpBusinessCurrencyCode;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencyCode)) {
                    _tmpBusinessCurrencyCode = null;
                } else {
                    _tmpBusinessCurrencyCode = _cursor.getString(_cursorIndexOfBusinessCurrencyCode);
                }
                _item.businessCurrencyCode = _tmpBusinessCurrencyCode;
                final String _tmpBusinessCurrencySymbol;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbol)) {
                    _tmpBusinessCurrencySymbol = null;
                } else {
                    _tmpBusinessCurrencySymbol = _cursor.getString(_cursorIndexOfBusinessCurrencySymbol);
                }
                _item.businessCurrencySymbol = _tmpBusinessCurrencySymbol;
                final String _tmpBusinessCurrencySymbolFull;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbolFull)) {
                    _tmpBusinessCurrencySymbolFull = null;
                } else {
                    _tmpBusinessCurrencySymbolFull = _cursor.getString(_cursorIndexOfBusinessCurrencySymbolFull);
                }
                _item.businessCurrencySymbolFull = _tmpBusinessCurrencySymbolFull;
                final String _tmpBusinessThemeColor;
                if (_cursor.isNull(_cursorIndexOfBusinessThemeColor)) {
                    _tmpBusinessThemeColor = null;
                } else {
                    _tmpBusinessThemeColor = _cursor.getString(_cursorIndexOfBusinessThemeColor);
                }
                _item.businessThemeColor = _tmpBusinessThemeColor;
                final int _tmpBusinessBackAlign;
                _tmpBusinessBackAlign = _cursor.getInt(_cursorIndexOfBusinessBackAlign);
                _item.businessBackAlign = _tmpBusinessBackAlign;
                final String _tmpBusinessBackRes;
                if (_cursor.isNull(_cursorIndexOfBusinessBackRes)) {
                    _tmpBusinessBackRes = null;
                } else {
                    _tmpBusinessBackRes = _cursor.getString(_cursorIndexOfBusinessBackRes);
                }
                _item.businessBackRes = _tmpBusinessBackRes;
                final float _tmpBusinessSignSize;
                // Read as a float, so a value stored with more precision than a float holds is
                // rounded here.
                _tmpBusinessSignSize = _cursor.getFloat(_cursorIndexOfBusinessSignSize);
                _item.businessSignSize = _tmpBusinessSignSize;
                final boolean _tmpMadeInvoice;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMadeInvoice);
                // Any nonzero integer counts as true, not just 1. For example 0 gives false, while
                // 1 and 2 both give true. A NULL in this column reaches here through getInt, with
                // no isNull check like the text columns have.
                _tmpMadeInvoice = _tmp != 0;
                _item.madeInvoice = _tmpMadeInvoice;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                // Rows with status -1 are filtered out by the query, so this value is never -1 in
                // the returned list.
                _item.status = _tmpStatus;
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _item.language = _tmpLanguage;
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            // Runs even when reading a row throws, so the cursor is closed and the statement
            // released on every path. The statement must not be touched after this point. If an
            // exception escapes, nothing is returned and the partly filled list is dropped.
            _statement.release();
        }

        // The list belongs to the caller; the cursor it was read from is already closed.
        return _result;
    }

    /**
     * Returns the distinct client names used on a business's estimates, skipping rows with status
     * -1. Despite the name, no estimate data beyond clientName is returned.
     */
    @Override
    public final ArrayList getAllEstimateForClientName(long businessId) {
        // One row per distinct clientName, so repeated names collapse to a single entry. Rows
        // whose clientName is NULL also collapse into one group, which comes back as a single null
        // element. SQLite sorts NULL below every value, so with DESC that element lands last.
        // Under the default binary collation the sort is case-sensitive: "apple" and "Zed" come
        // back as "apple", "Zed", because lowercase bytes are higher than uppercase ones.
        RoomSqlQuery _statement = RoomSqlQuery.acquire(1, "SELECT clientName FROM estimate WHERE (businessId = ? AND status != -1) GROUP BY clientName  ORDER BY clientName DESC");
        int _argIndex = 1;
        _statement.bindLong(_argIndex, businessId);

        this.database.b();
        ArrayList<String> _result;
        Cursor _cursor = this.database.query(_statement);
        try {
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Only one column is selected, so position 0 is always clientName. Adding columns
                // to the SELECT would require looking positions up by name, as getAllEstimate
                // does.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }

        return _result;
    }
}
