package app.invoice.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

import dbutil.ColumnIndexUtil;
import query.RoomSqlQuery;

/**
 * Room data access for estimates. Reads every estimate row, with its client, business and
 * settings columns, from the database into a list.
 */
public final class EstimateDaoImpl implements EstimateDao {
  public final RoomDatabase __db;

  /**
   * Returns every estimate row as a new mutable ArrayList, newest first, with each column mapped
   * onto an EstimateEntity field of the same name.
   */
  @Override
  public final ArrayList<EstimateEntity> getAllEstimateNoStatus() {
    // The query has no WHERE clause, so estimates of every status are returned, newest createTime
    // first. Rows with equal createTime come back in no defined order. The SQL has no
    // placeholders, so nothing is bound to the statement.
    final RoomSqlQuery _statement = RoomSqlQuery.acquire(0, "SELECT * FROM estimate ORDER BY createTime DESC");
    __db.b();
    final Cursor _cursor = __db.j(_statement);
    try {
      // Every column is looked up by name, once, before the loop. With SELECT * the position of
      // each column depends on the table layout, so looking up by name keeps each field matched to
      // its column if columns are added or reordered. Doing it outside the loop avoids a fresh
      // lookup for every column of every row.
      final int _cursorIndexOfCreateTime = ColumnIndexUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = ColumnIndexUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = ColumnIndexUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfName = ColumnIndexUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfNamePrefix = ColumnIndexUtil.getColumnIndex(_cursor, "namePrefix");
      final int _cursorIndexOfNameSuffix = ColumnIndexUtil.getColumnIndex(_cursor, "nameSuffix");
      final int _cursorIndexOfCreateDate = ColumnIndexUtil.getColumnIndex(_cursor, "createDate");
      final int _cursorIndexOfDueDate = ColumnIndexUtil.getColumnIndex(_cursor, "dueDate");
      final int _cursorIndexOfPo = ColumnIndexUtil.getColumnIndex(_cursor, "po");
      final int _cursorIndexOfSignature = ColumnIndexUtil.getColumnIndex(_cursor, "signature");
      final int _cursorIndexOfTaxName = ColumnIndexUtil.getColumnIndex(_cursor, "taxName");
      final int _cursorIndexOfTaxValue = ColumnIndexUtil.getColumnIndex(_cursor, "taxValue");
      final int _cursorIndexOfTaxTotalValue = ColumnIndexUtil.getColumnIndex(_cursor, "taxTotalValue");
      final int _cursorIndexOfTaxType = ColumnIndexUtil.getColumnIndex(_cursor, "taxType");
      final int _cursorIndexOfDiscountName = ColumnIndexUtil.getColumnIndex(_cursor, "discountName");
      final int _cursorIndexOfDiscountValue = ColumnIndexUtil.getColumnIndex(_cursor, "discountValue");
      final int _cursorIndexOfDiscountTotalValue = ColumnIndexUtil.getColumnIndex(_cursor, "discountTotalValue");
      final int _cursorIndexOfDiscountType = ColumnIndexUtil.getColumnIndex(_cursor, "discountType");
      final int _cursorIndexOfShippingValue = ColumnIndexUtil.getColumnIndex(_cursor, "shippingValue");
      final int _cursorIndexOfSubtotal = ColumnIndexUtil.getColumnIndex(_cursor, "subtotal");
      final int _cursorIndexOfTotal = ColumnIndexUtil.getColumnIndex(_cursor, "total");
      final int _cursorIndexOfItemsInfo = ColumnIndexUtil.getColumnIndex(_cursor, "itemsInfo");
      final int _cursorIndexOfTermsInfo = ColumnIndexUtil.getColumnIndex(_cursor, "termsInfo");
      final int _cursorIndexOfPaymentInfo = ColumnIndexUtil.getColumnIndex(_cursor, "paymentInfo");
      final int _cursorIndexOfTaxInfo = ColumnIndexUtil.getColumnIndex(_cursor, "taxInfo");
      final int _cursorIndexOfAttachInfo = ColumnIndexUtil.getColumnIndex(_cursor, "attachInfo");
      final int _cursorIndexOfClientName = ColumnIndexUtil.getColumnIndex(_cursor, "clientName");
      final int _cursorIndexOfClientPhone = ColumnIndexUtil.getColumnIndex(_cursor, "clientPhone");
      final int _cursorIndexOfClientEmail = ColumnIndexUtil.getColumnIndex(_cursor, "clientEmail");
      final int _cursorIndexOfClientAddressLine1 = ColumnIndexUtil.getColumnIndex(_cursor, "clientAddressLine1");
      final int _cursorIndexOfClientAddressLine2 = ColumnIndexUtil.getColumnIndex(_cursor, "clientAddressLine2");
      final int _cursorIndexOfClientShippingLine1 = ColumnIndexUtil.getColumnIndex(_cursor, "clientShippingLine1");
      final int _cursorIndexOfClientShippingLine2 = ColumnIndexUtil.getColumnIndex(_cursor, "clientShippingLine2");
      final int _cursorIndexOfClientDetail = ColumnIndexUtil.getColumnIndex(_cursor, "clientDetail");
      final int _cursorIndexOfBusinessName = ColumnIndexUtil.getColumnIndex(_cursor, "businessName");
      final int _cursorIndexOfBusinessPhone = ColumnIndexUtil.getColumnIndex(_cursor, "businessPhone");
      final int _cursorIndexOfBusinessEmail = ColumnIndexUtil.getColumnIndex(_cursor, "businessEmail");
      final int _cursorIndexOfBusinessAddressLine1 = ColumnIndexUtil.getColumnIndex(_cursor, "businessAddressLine1");
      final int _cursorIndexOfBusinessAddressLine2 = ColumnIndexUtil.getColumnIndex(_cursor, "businessAddressLine2");
      final int _cursorIndexOfBusinessWebsite = ColumnIndexUtil.getColumnIndex(_cursor, "businessWebsite");
      final int _cursorIndexOfBusinessPostalCode = ColumnIndexUtil.getColumnIndex(_cursor, "businessPostalCode");
      final int _cursorIndexOfBusinessLogo = ColumnIndexUtil.getColumnIndex(_cursor, "businessLogo");
      final int _cursorIndexOfBusinessTagLine = ColumnIndexUtil.getColumnIndex(_cursor, "businessTagLine");
      final int _cursorIndexOfBusinessTableName = ColumnIndexUtil.getColumnIndex(_cursor, "businessTableName");
      final int _cursorIndexOfBusinessDueDays = ColumnIndexUtil.getColumnIndex(_cursor, "businessDueDays");
      final int _cursorIndexOfBusinessTemplateId = ColumnIndexUtil.getColumnIndex(_cursor, "businessTemplateId");
      final int _cursorIndexOfBusinessDateFormat = ColumnIndexUtil.getColumnIndex(_cursor, "businessDateFormat");
      final int _cursorIndexOfBusinessNumFormat = ColumnIndexUtil.getColumnIndex(_cursor, "businessNumFormat");
      final int _cursorIndexOfBusinessFractionDigits = ColumnIndexUtil.getColumnIndex(_cursor, "businessFractionDigits");
      final int _cursorIndexOfBusinessCountry = ColumnIndexUtil.getColumnIndex(_cursor, "businessCountry");
      final int _cursorIndexOfBusinessCurrencyCode = ColumnIndexUtil.getColumnIndex(_cursor, "businessCurrencyCode");
      final int _cursorIndexOfBusinessCurrencySymbol = ColumnIndexUtil.getColumnIndex(_cursor, "businessCurrencySymbol");
      final int _cursorIndexOfBusinessCurrencySymbolFull = ColumnIndexUtil.getColumnIndex(_cursor, "businessCurrencySymbolFull");
      final int _cursorIndexOfBusinessThemeColor = ColumnIndexUtil.getColumnIndex(_cursor, "businessThemeColor");
      final int _cursorIndexOfBusinessBackAlign = ColumnIndexUtil.getColumnIndex(_cursor, "businessBackAlign");
      final int _cursorIndexOfBusinessBackRes = ColumnIndexUtil.getColumnIndex(_cursor, "businessBackRes");
      final int _cursorIndexOfBusinessSignSize = ColumnIndexUtil.getColumnIndex(_cursor, "businessSignSize");
      final int _cursorIndexOfMadeInvoice = ColumnIndexUtil.getColumnIndex(_cursor, "madeInvoice");
      final int _cursorIndexOfStatus = ColumnIndexUtil.getColumnIndex(_cursor, "status");
      final int _cursorIndexOfLanguage = ColumnIndexUtil.getColumnIndex(_cursor, "language");
      // The list is sized from the row count so it does not have to grow while filling. An empty
      // table gives an empty list, never null.
      final ArrayList<EstimateEntity> _result = new ArrayList<EstimateEntity>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one. The loop
      // ends when moveToNext returns false after the last row.
      while(_cursor.moveToNext()) {
        final EstimateEntity _item;
        // A fresh entity is built for each row, so no two list elements share an object.
        _item = new EstimateEntity();
        // Unlike the text fields, the long, int and float fields are read with no isNull check. A
        // NULL in createTime, businessId, updateTime, createDate, dueDate or any numeric business
        // setting does not stay null. It lands as whatever the cursor getter returns for that
        // column.
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessId = _cursor.getLong(_cursorIndexOfBusinessId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        // Every text column follows this rule. A SQL NULL stays null on the entity, and getString
        // is only called once isNull has returned false. Callers must handle a missing value
        // separately from an empty string.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfName);
          _item.name = _tmp;
        }
        if (_cursor.isNull(_cursorIndexOfNamePrefix)) {
          _item.namePrefix = null;
        } else {
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfNamePrefix);
          _item.namePrefix = _tmp_1;
        }
        if (_cursor.isNull(_cursorIndexOfNameSuffix)) {
          _item.nameSuffix = null;
        } else {
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfNameSuffix);
          _item.nameSuffix = _tmp_2;
        }
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.dueDate = _cursor.getLong(_cursorIndexOfDueDate);
        if (_cursor.isNull(_cursorIndexOfPo)) {
          _item.po = null;
        } else {
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfPo);
          _item.po = _tmp_3;
        }
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _item.signature = null;
        } else {
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfSignature);
          _item.signature = _tmp_4;
        }
        if (_cursor.isNull(_cursorIndexOfTaxName)) {
          _item.taxName = null;
        } else {
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfTaxName);
          _item.taxName = _tmp_5;
        }
        // Tax, discount, shipping, subtotal and total amounts are read as text, not as numbers. No
        // parsing or rounding happens here, so the caller gets the stored string exactly as it was
        // written.
        if (_cursor.isNull(_cursorIndexOfTaxValue)) {
          _item.taxValue = null;
        } else {
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfTaxValue);
          _item.taxValue = _tmp_6;
        }
        if (_cursor.isNull(_cursorIndexOfTaxTotalValue)) {
          _item.taxTotalValue = null;
        } else {
          final String _tmp_7;
          _tmp_7 = _cursor.getString(_cursorIndexOfTaxTotalValue);
          _item.taxTotalValue = _tmp_7;
        }
        // The tax and discount types are plain ints copied as stored. Nothing here checks their
        // range.
        _item.taxType = _cursor.getInt(_cursorIndexOfTaxType);
        if (_cursor.isNull(_cursorIndexOfDiscountName)) {
          _item.discountName = null;
        } else {
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfDiscountName);
          _item.discountName = _tmp_8;
        }
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _item.discountValue = null;
        } else {
          final String _tmp_9;
          _tmp_9 = _cursor.getString(_cursorIndexOfDiscountValue);
          _item.discountValue = _tmp_9;
        }
        if (_cursor.isNull(_cursorIndexOfDiscountTotalValue)) {
          _item.discountTotalValue = null;
        } else {
          final String _tmp_10;
          _tmp_10 = _cursor.getString(_cursorIndexOfDiscountTotalValue);
          _item.discountTotalValue = _tmp_10;
        }
        _item.discountType = _cursor.getInt(_cursorIndexOfDiscountType);
        if (_cursor.isNull(_cursorIndexOfShippingValue)) {
          _item.shippingValue = null;
        } else {
          final String _tmp_11;
          _tmp_11 = _cursor.getString(_cursorIndexOfShippingValue);
          _item.shippingValue = _tmp_11;
        }
        if (_cursor.isNull(_cursorIndexOfSubtotal)) {
          _item.subtotal = null;
        } else {
          final String _tmp_12;
          _tmp_12 = _cursor.getString(_cursorIndexOfSubtotal);
          _item.subtotal = _tmp_12;
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _item.total = null;
        } else {
          final String _tmp_13;
          _tmp_13 = _cursor.getString(_cursorIndexOfTotal);
          _item.total = _tmp_13;
        }
        if (_cursor.isNull(_cursorIndexOfItemsInfo)) {
          _item.itemsInfo = null;
        } else {
          final String _tmp_14;
          _tmp_14 = _cursor.getString(_cursorIndexOfItemsInfo);
          _item.itemsInfo = _tmp_14;
        }
        if (_cursor.isNull(_cursorIndexOfTermsInfo)) {
          _item.termsInfo = null;
        } else {
          final String _tmp_15;
          _tmp_15 = _cursor.getString(_cursorIndexOfTermsInfo);
          _item.termsInfo = _tmp_15;
        }
        if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
          _item.paymentInfo = null;
        } else {
          final String _tmp_16;
          _tmp_16 = _cursor.getString(_cursorIndexOfPaymentInfo);
          _item.paymentInfo = _tmp_16;
        }
        if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
          _item.taxInfo = null;
        } else {
          final String _tmp_17;
          _tmp_17 = _cursor.getString(_cursorIndexOfTaxInfo);
          _item.taxInfo = _tmp_17;
        }
        if (_cursor.isNull(_cursorIndexOfAttachInfo)) {
          _item.attachInfo = null;
        } else {
          final String _tmp_18;
          _tmp_18 = _cursor.getString(_cursorIndexOfAttachInfo);
          _item.attachInfo = _tmp_18;
        }
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _item.clientName = null;
        } else {
          final String _tmp_19;
          _tmp_19 = _cursor.getString(_cursorIndexOfClientName);
          _item.clientName = _tmp_19;
        }
        if (_cursor.isNull(_cursorIndexOfClientPhone)) {
          _item.clientPhone = null;
        } else {
          final String _tmp_20;
          _tmp_20 = _cursor.getString(_cursorIndexOfClientPhone);
          _item.clientPhone = _tmp_20;
        }
        if (_cursor.isNull(_cursorIndexOfClientEmail)) {
          _item.clientEmail = null;
        } else {
          final String _tmp_21;
          _tmp_21 = _cursor.getString(_cursorIndexOfClientEmail);
          _item.clientEmail = _tmp_21;
        }
        if (_cursor.isNull(_cursorIndexOfClientAddressLine1)) {
          _item.clientAddressLine1 = null;
        } else {
          final String _tmp_22;
          _tmp_22 = _cursor.getString(_cursorIndexOfClientAddressLine1);
          _item.clientAddressLine1 = _tmp_22;
        }
        if (_cursor.isNull(_cursorIndexOfClientAddressLine2)) {
          _item.clientAddressLine2 = null;
        } else {
          final String _tmp_23;
          _tmp_23 = _cursor.getString(_cursorIndexOfClientAddressLine2);
          _item.clientAddressLine2 = _tmp_23;
        }
        if (_cursor.isNull(_cursorIndexOfClientShippingLine1)) {
          _item.clientShippingLine1 = null;
        } else {
          final String _tmp_24;
          _tmp_24 = _cursor.getString(_cursorIndexOfClientShippingLine1);
          _item.clientShippingLine1 = _tmp_24;
        }
        if (_cursor.isNull(_cursorIndexOfClientShippingLine2)) {
          _item.clientShippingLine2 = null;
        } else {
          final String _tmp_25;
          _tmp_25 = _cursor.getString(_cursorIndexOfClientShippingLine2);
          _item.clientShippingLine2 = _tmp_25;
        }
        if (_cursor.isNull(_cursorIndexOfClientDetail)) {
          _item.clientDetail = null;
        } else {
          final String _tmp_26;
          _tmp_26 = _cursor.getString(_cursorIndexOfClientDetail);
          _item.clientDetail = _tmp_26;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessName)) {
          _item.businessName = null;
        } else {
          final String _tmp_27;
          _tmp_27 = _cursor.getString(_cursorIndexOfBusinessName);
          _item.businessName = _tmp_27;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
          _item.businessPhone = null;
        } else {
          final String _tmp_28;
          _tmp_28 = _cursor.getString(_cursorIndexOfBusinessPhone);
          _item.businessPhone = _tmp_28;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
          _item.businessEmail = null;
        } else {
          final String _tmp_29;
          _tmp_29 = _cursor.getString(_cursorIndexOfBusinessEmail);
          _item.businessEmail = _tmp_29;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessAddressLine1)) {
          _item.businessAddressLine1 = null;
        } else {
          final String _tmp_30;
          _tmp_30 = _cursor.getString(_cursorIndexOfBusinessAddressLine1);
          _item.businessAddressLine1 = _tmp_30;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessAddressLine2)) {
          _item.businessAddressLine2 = null;
        } else {
          final String _tmp_31;
          _tmp_31 = _cursor.getString(_cursorIndexOfBusinessAddressLine2);
          _item.businessAddressLine2 = _tmp_31;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessWebsite)) {
          _item.businessWebsite = null;
        } else {
          final String _tmp_32;
          _tmp_32 = _cursor.getString(_cursorIndexOfBusinessWebsite);
          _item.businessWebsite = _tmp_32;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessPostalCode)) {
          _item.businessPostalCode = null;
        } else {
          final String _tmp_33;
          _tmp_33 = _cursor.getString(_cursorIndexOfBusinessPostalCode);
          _item.businessPostalCode = _tmp_33;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
          _item.businessLogo = null;
        } else {
          final String _tmp_34;
          _tmp_34 = _cursor.getString(_cursorIndexOfBusinessLogo);
          _item.businessLogo = _tmp_34;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessTagLine)) {
          _item.businessTagLine = null;
        } else {
          final String _tmp_35;
          _tmp_35 = _cursor.getString(_cursorIndexOfBusinessTagLine);
          _item.businessTagLine = _tmp_35;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessTableName)) {
          _item.businessTableName = null;
        } else {
          final String _tmp_36;
          _tmp_36 = _cursor.getString(_cursorIndexOfBusinessTableName);
          _item.businessTableName = _tmp_36;
        }
        // The due days, template, date format, number format and fraction digits settings are
        // copied as stored ints, with no range check or default applied here.
        _item.businessDueDays = _cursor.getInt(_cursorIndexOfBusinessDueDays);
        _item.businessTemplateId = _cursor.getInt(_cursorIndexOfBusinessTemplateId);
        _item.businessDateFormat = _cursor.getInt(_cursorIndexOfBusinessDateFormat);
        _item.businessNumFormat = _cursor.getInt(_cursorIndexOfBusinessNumFormat);
        _item.businessFractionDigits = _cursor.getInt(_cursorIndexOfBusinessFractionDigits);
        if (_cursor.isNull(_cursorIndexOfBusinessCountry)) {
          _item.businessCountry = null;
        } else {
          final String _tmp_37;
          _tmp_37 = _cursor.getString(_cursorIndexOfBusinessCountry);
          _item.businessCountry = _tmp_37;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencyCode)) {
          _item.businessCurrencyCode = null;
        } else {
          final String _tmp_38;
          _tmp_38 = _cursor.getString(_cursorIndexOfBusinessCurrencyCode);
          _item.businessCurrencyCode = _tmp_38;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbol)) {
          _item.businessCurrencySymbol = null;
        } else {
          final String _tmp_39;
          _tmp_39 = _cursor.getString(_cursorIndexOfBusinessCurrencySymbol);
          _item.businessCurrencySymbol = _tmp_39;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbolFull)) {
          _item.businessCurrencySymbolFull = null;
        } else {
          final String _tmp_40;
          _tmp_40 = _cursor.getString(_cursorIndexOfBusinessCurrencySymbolFull);
          _item.businessCurrencySymbolFull = _tmp_40;
        }
        if (_cursor.isNull(_cursorIndexOfBusinessThemeColor)) {
          _item.businessThemeColor = null;
        } else {
          final String _tmp_41;
          _tmp_41 = _cursor.getString(_cursorIndexOfBusinessThemeColor);
          _item.businessThemeColor = _tmp_41;
        }
        _item.businessBackAlign = _cursor.getInt(_cursorIndexOfBusinessBackAlign);
        if (_cursor.isNull(_cursorIndexOfBusinessBackRes)) {
          _item.businessBackRes = null;
        } else {
          final String _tmp_42;
          _tmp_42 = _cursor.getString(_cursorIndexOfBusinessBackRes);
          _item.businessBackRes = _tmp_42;
        }
        // The sign size is the only float column and is read with getFloat. The other numeric
        // settings are read as ints.
        _item.businessSignSize = _cursor.getFloat(_cursorIndexOfBusinessSignSize);
        final boolean _tmp_43;
        // The flag is stored as an integer: 0 reads as false, and any other value, such as 1 or
        // -1, reads as true. There is no isNull check here, so a NULL in this column cannot be
        // told apart from a stored value.
        _tmp_43 = _cursor.getInt(_cursorIndexOfMadeInvoice) != 0;
        _item.madeInvoice = _tmp_43;
        // The status is copied as stored and never used to filter rows. Callers that only want
        // certain statuses must filter the returned list themselves.
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _item.language = null;
        } else {
          final String _tmp_44;
          _tmp_44 = _cursor.getString(_cursorIndexOfLanguage);
          _item.language = _tmp_44;
        }
        // Rows are appended in cursor order, so the list keeps the newest-first order set by the
        // query.
        _result.add(_item);
      }
      // Every value has already been copied out of the cursor into plain Java fields. The list
      // therefore stays usable after the cursor is closed in the finally block.
      return _result;
    } finally {
      // The finally block runs both on normal return and on any exception thrown while mapping
      // rows. Once the cursor has been opened, it is always closed and the statement always
      // released.
      _cursor.close();
      _statement.release();
    }
  }

}
