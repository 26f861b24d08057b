package app.invoice.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

import x0.o_2;
import z0.b_2;

// Room DAO implementation that reads invoice, item and estimate rows from the database.
public final class EstimateDaoImpl implements InvoiceDao {
  /**
   * All four queries run on this database, and each call opens and closes its own cursor.
   */
  public final RoomDatabase database;

  @Override
  public InvoiceEntity getInvoiceById(long createTime) {
    // createTime serves as the lookup key here. If several rows share it, the one with the latest
    // createDate is returned. Rows with equal createDate have no fixed order among themselves.
    final String _sql = "SELECT * FROM invoice WHERE (createTime = ?) ORDER BY createDate DESC";
    final o_2 _statement = o_2.Q(1, _sql);
    int _argIndex = 1;
    _statement.A(_argIndex, createTime);
    database.b();
    final Cursor _cursor = database.j(_statement);
    try {
      // Each string must match a column name in the invoice table. Renaming a column means
      // changing its string here too.
      final int _cursorIndexOfCreateTime = b_2.a(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = b_2.a(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = b_2.a(_cursor, "updateTime");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfNamePrefix = b_2.a(_cursor, "namePrefix");
      final int _cursorIndexOfNameSuffix = b_2.a(_cursor, "nameSuffix");
      final int _cursorIndexOfCreateDate = b_2.a(_cursor, "createDate");
      final int _cursorIndexOfDueDate = b_2.a(_cursor, "dueDate");
      final int _cursorIndexOfPo = b_2.a(_cursor, "po");
      final int _cursorIndexOfSignature = b_2.a(_cursor, "signature");
      final int _cursorIndexOfTaxName = b_2.a(_cursor, "taxName");
      final int _cursorIndexOfTaxValue = b_2.a(_cursor, "taxValue");
      final int _cursorIndexOfTaxTotalValue = b_2.a(_cursor, "taxTotalValue");
      final int _cursorIndexOfTaxType = b_2.a(_cursor, "taxType");
      final int _cursorIndexOfDiscountName = b_2.a(_cursor, "discountName");
      final int _cursorIndexOfDiscountValue = b_2.a(_cursor, "discountValue");
      final int _cursorIndexOfDiscountTotalValue = b_2.a(_cursor, "discountTotalValue");
      final int _cursorIndexOfDiscountType = b_2.a(_cursor, "discountType");
      final int _cursorIndexOfShippingValue = b_2.a(_cursor, "shippingValue");
      final int _cursorIndexOfSubtotal = b_2.a(_cursor, "subtotal");
      final int _cursorIndexOfTotal = b_2.a(_cursor, "total");
      final int _cursorIndexOfPartlyTotal = b_2.a(_cursor, "partlyTotal");
      final int _cursorIndexOfItemsInfo = b_2.a(_cursor, "itemsInfo");
      final int _cursorIndexOfTermsInfo = b_2.a(_cursor, "termsInfo");
      final int _cursorIndexOfPaymentInfo = b_2.a(_cursor, "paymentInfo");
      final int _cursorIndexOfTaxInfo = b_2.a(_cursor, "taxInfo");
      final int _cursorIndexOfAttachInfo = b_2.a(_cursor, "attachInfo");
      final int _cursorIndexOfClientName = b_2.a(_cursor, "clientName");
      final int _cursorIndexOfClientPhone = b_2.a(_cursor, "clientPhone");
      final int _cursorIndexOfClientEmail = b_2.a(_cursor, "clientEmail");
      final int _cursorIndexOfClientAddressLine1 = b_2.a(_cursor, "clientAddressLine1");
      final int _cursorIndexOfClientAddressLine2 = b_2.a(_cursor, "clientAddressLine2");
      final int _cursorIndexOfClientShippingLine1 = b_2.a(_cursor, "clientShippingLine1");
      final int _cursorIndexOfClientShippingLine2 = b_2.a(_cursor, "clientShippingLine2");
      final int _cursorIndexOfClientDetail = b_2.a(_cursor, "clientDetail");
      final int _cursorIndexOfBusinessName = b_2.a(_cursor, "businessName");
      final int _cursorIndexOfBusinessPhone = b_2.a(_cursor, "businessPhone");
      final int _cursorIndexOfBusinessEmail = b_2.a(_cursor, "businessEmail");
      final int _cursorIndexOfBusinessAddressLine1 = b_2.a(_cursor, "businessAddressLine1");
      final int _cursorIndexOfBusinessAddressLine2 = b_2.a(_cursor, "businessAddressLine2");
      final int _cursorIndexOfBusinessWebsite = b_2.a(_cursor, "businessWebsite");
      final int _cursorIndexOfBusinessPostalCode = b_2.a(_cursor, "businessPostalCode");
      final int _cursorIndexOfBusinessLogo = b_2.a(_cursor, "businessLogo");
      final int _cursorIndexOfBusinessTagLine = b_2.a(_cursor, "businessTagLine");
      final int _cursorIndexOfBusinessTableName = b_2.a(_cursor, "businessTableName");
      final int _cursorIndexOfBusinessDueDays = b_2.a(_cursor, "businessDueDays");
      final int _cursorIndexOfBusinessTemplateId = b_2.a(_cursor, "businessTemplateId");
      final int _cursorIndexOfBusinessDateFormat = b_2.a(_cursor, "businessDateFormat");
      final int _cursorIndexOfBusinessNumFormat = b_2.a(_cursor, "businessNumFormat");
      final int _cursorIndexOfBusinessFractionDigits = b_2.a(_cursor, "businessFractionDigits");
      final int _cursorIndexOfBusinessCountry = b_2.a(_cursor, "businessCountry");
      final int _cursorIndexOfBusinessCurrencyCode = b_2.a(_cursor, "businessCurrencyCode");
      final int _cursorIndexOfBusinessCurrencySymbol = b_2.a(_cursor, "businessCurrencySymbol");
      final int _cursorIndexOfBusinessCurrencySymbolFull = b_2.a(_cursor, "businessCurrencySymbolFull");
      final int _cursorIndexOfBusinessThemeColor = b_2.a(_cursor, "businessThemeColor");
      final int _cursorIndexOfBusinessBackAlign = b_2.a(_cursor, "businessBackAlign");
      final int _cursorIndexOfBusinessBackRes = b_2.a(_cursor, "businessBackRes");
      final int _cursorIndexOfBusinessSignSize = b_2.a(_cursor, "businessSignSize");
      final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
      final int _cursorIndexOfExportTimes = b_2.a(_cursor, "exportTimes");
      final int _cursorIndexOfLanguage = b_2.a(_cursor, "language");
      final InvoiceEntity _result;
      // Only the first row is used. An empty result yields null rather than an empty entity.
      if (_cursor.moveToFirst()) {
        _result = new InvoiceEntity();
        // Long, int and float columns are read with no null check, so these fields cannot show a
        // missing value. String columns keep SQL NULL as Java null, not as an empty string.
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.businessId = _cursor.getLong(_cursorIndexOfBusinessId);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfNamePrefix)) {
          _result.namePrefix = null;
        } else {
          _result.namePrefix = _cursor.getString(_cursorIndexOfNamePrefix);
        }
        if (_cursor.isNull(_cursorIndexOfNameSuffix)) {
          _result.nameSuffix = null;
        } else {
          _result.nameSuffix = _cursor.getString(_cursorIndexOfNameSuffix);
        }
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _result.dueDate = _cursor.getLong(_cursorIndexOfDueDate);
        if (_cursor.isNull(_cursorIndexOfPo)) {
          _result.po = null;
        } else {
          _result.po = _cursor.getString(_cursorIndexOfPo);
        }
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _result.signature = null;
        } else {
          _result.signature = _cursor.getString(_cursorIndexOfSignature);
        }
        if (_cursor.isNull(_cursorIndexOfTaxName)) {
          _result.taxName = null;
        } else {
          _result.taxName = _cursor.getString(_cursorIndexOfTaxName);
        }
        // Tax, discount, shipping, subtotal and total amounts are read as strings, not numbers.
        // Arithmetic on them needs a parse first.
        if (_cursor.isNull(_cursorIndexOfTaxValue)) {
          _result.taxValue = null;
        } else {
          _result.taxValue = _cursor.getString(_cursorIndexOfTaxValue);
        }
        if (_cursor.isNull(_cursorIndexOfTaxTotalValue)) {
          _result.taxTotalValue = null;
        } else {
          _result.taxTotalValue = _cursor.getString(_cursorIndexOfTaxTotalValue);
        }
        _result.taxType = _cursor.getInt(_cursorIndexOfTaxType);
        if (_cursor.isNull(_cursorIndexOfDiscountName)) {
          _result.discountName = null;
        } else {
          _result.discountName = _cursor.getString(_cursorIndexOfDiscountName);
        }
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _result.discountValue = null;
        } else {
          _result.discountValue = _cursor.getString(_cursorIndexOfDiscountValue);
        }
        if (_cursor.isNull(_cursorIndexOfDiscountTotalValue)) {
          _result.discountTotalValue = null;
        } else {
          _result.discountTotalValue = _cursor.getString(_cursorIndexOfDiscountTotalValue);
        }
        _result.discountType = _cursor.getInt(_cursorIndexOfDiscountType);
        if (_cursor.isNull(_cursorIndexOfShippingValue)) {
          _result.shippingValue = null;
        } else {
          _result.shippingValue = _cursor.getString(_cursorIndexOfShippingValue);
        }
        if (_cursor.isNull(_cursorIndexOfSubtotal)) {
          _result.subtotal = null;
        } else {
          _result.subtotal = _cursor.getString(_cursorIndexOfSubtotal);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _result.total = null;
        } else {
          _result.total = _cursor.getString(_cursorIndexOfTotal);
        }
        // partlyTotal is read only for invoices. The estimate mapping has no such column.
        if (_cursor.isNull(_cursorIndexOfPartlyTotal)) {
          _result.partlyTotal = null;
        } else {
          _result.partlyTotal = _cursor.getString(_cursorIndexOfPartlyTotal);
        }
        if (_cursor.isNull(_cursorIndexOfItemsInfo)) {
          _result.itemsInfo = null;
        } else {
          _result.itemsInfo = _cursor.getString(_cursorIndexOfItemsInfo);
        }
        if (_cursor.isNull(_cursorIndexOfTermsInfo)) {
          _result.termsInfo = null;
        } else {
          _result.termsInfo = _cursor.getString(_cursorIndexOfTermsInfo);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
          _result.paymentInfo = null;
        } else {
          _result.paymentInfo = _cursor.getString(_cursorIndexOfPaymentInfo);
        }
        if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
          _result.taxInfo = null;
        } else {
          _result.taxInfo = _cursor.getString(_cursorIndexOfTaxInfo);
        }
        if (_cursor.isNull(_cursorIndexOfAttachInfo)) {
          _result.attachInfo = null;
        } else {
          _result.attachInfo = _cursor.getString(_cursorIndexOfAttachInfo);
        }
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _result.clientName = null;
        } else {
          _result.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        if (_cursor.isNull(_cursorIndexOfClientPhone)) {
          _result.clientPhone = null;
        } else {
          _result.clientPhone = _cursor.getString(_cursorIndexOfClientPhone);
        }
        if (_cursor.isNull(_cursorIndexOfClientEmail)) {
          _result.clientEmail = null;
        } else {
          _result.clientEmail = _cursor.getString(_cursorIndexOfClientEmail);
        }
        if (_cursor.isNull(_cursorIndexOfClientAddressLine1)) {
          _result.clientAddressLine1 = null;
        } else {
          _result.clientAddressLine1 = _cursor.getString(_cursorIndexOfClientAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfClientAddressLine2)) {
          _result.clientAddressLine2 = null;
        } else {
          _result.clientAddressLine2 = _cursor.getString(_cursorIndexOfClientAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfClientShippingLine1)) {
          _result.clientShippingLine1 = null;
        } else {
          _result.clientShippingLine1 = _cursor.getString(_cursorIndexOfClientShippingLine1);
        }
        if (_cursor.isNull(_cursorIndexOfClientShippingLine2)) {
          _result.clientShippingLine2 = null;
        } else {
          _result.clientShippingLine2 = _cursor.getString(_cursorIndexOfClientShippingLine2);
        }
        if (_cursor.isNull(_cursorIndexOfClientDetail)) {
          _result.clientDetail = null;
        } else {
          _result.clientDetail = _cursor.getString(_cursorIndexOfClientDetail);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessName)) {
          _result.businessName = null;
        } else {
          _result.businessName = _cursor.getString(_cursorIndexOfBusinessName);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
          _result.businessPhone = null;
        } else {
          _result.businessPhone = _cursor.getString(_cursorIndexOfBusinessPhone);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
          _result.businessEmail = null;
        } else {
          _result.businessEmail = _cursor.getString(_cursorIndexOfBusinessEmail);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessAddressLine1)) {
          _result.businessAddressLine1 = null;
        } else {
          _result.businessAddressLine1 = _cursor.getString(_cursorIndexOfBusinessAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessAddressLine2)) {
          _result.businessAddressLine2 = null;
        } else {
          _result.businessAddressLine2 = _cursor.getString(_cursorIndexOfBusinessAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessWebsite)) {
          _result.businessWebsite = null;
        } else {
          _result.businessWebsite = _cursor.getString(_cursorIndexOfBusinessWebsite);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessPostalCode)) {
          _result.businessPostalCode = null;
        } else {
          _result.businessPostalCode = _cursor.getString(_cursorIndexOfBusinessPostalCode);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
          _result.businessLogo = null;
        } else {
          _result.businessLogo = _cursor.getString(_cursorIndexOfBusinessLogo);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessTagLine)) {
          _result.businessTagLine = null;
        } else {
          _result.businessTagLine = _cursor.getString(_cursorIndexOfBusinessTagLine);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessTableName)) {
          _result.businessTableName = null;
        } else {
          _result.businessTableName = _cursor.getString(_cursorIndexOfBusinessTableName);
        }
        _result.businessDueDays = _cursor.getInt(_cursorIndexOfBusinessDueDays);
        _result.businessTemplateId = _cursor.getInt(_cursorIndexOfBusinessTemplateId);
        _result.businessDateFormat = _cursor.getInt(_cursorIndexOfBusinessDateFormat);
        _result.businessNumFormat = _cursor.getInt(_cursorIndexOfBusinessNumFormat);
        _result.businessFractionDigits = _cursor.getInt(_cursorIndexOfBusinessFractionDigits);
        if (_cursor.isNull(_cursorIndexOfBusinessCountry)) {
          _result.businessCountry = null;
        } else {
          _result.businessCountry = _cursor.getString(_cursorIndexOfBusinessCountry);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencyCode)) {
          _result.businessCurrencyCode = null;
        } else {
          _result.businessCurrencyCode = _cursor.getString(_cursorIndexOfBusinessCurrencyCode);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbol)) {
          _result.businessCurrencySymbol = null;
        } else {
          _result.businessCurrencySymbol = _cursor.getString(_cursorIndexOfBusinessCurrencySymbol);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbolFull)) {
          _result.businessCurrencySymbolFull = null;
        } else {
          _result.businessCurrencySymbolFull = _cursor.getString(_cursorIndexOfBusinessCurrencySymbolFull);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessThemeColor)) {
          _result.businessThemeColor = null;
        } else {
          _result.businessThemeColor = _cursor.getString(_cursorIndexOfBusinessThemeColor);
        }
        _result.businessBackAlign = _cursor.getInt(_cursorIndexOfBusinessBackAlign);
        if (_cursor.isNull(_cursorIndexOfBusinessBackRes)) {
          _result.businessBackRes = null;
        } else {
          _result.businessBackRes = _cursor.getString(_cursorIndexOfBusinessBackRes);
        }
        // The sign size is the only float column and is read with getFloat.
        _result.businessSignSize = _cursor.getFloat(_cursorIndexOfBusinessSignSize);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        // exportTimes exists only in the invoice mapping, and madeInvoice only in the estimate
        // one. A column shared by both tables must be added to both methods.
        _result.exportTimes = _cursor.getInt(_cursorIndexOfExportTimes);
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _result.language = null;
        } else {
          _result.language = _cursor.getString(_cursorIndexOfLanguage);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ItemsEntity getItemsById(long createTime) {
    // There is no status filter here, unlike getItemsByKey, so a row with status -1 can still be
    // returned.
    final String _sql = "SELECT * FROM items WHERE (createTime = ?) ORDER BY updateTime DESC";
    final o_2 _statement = o_2.Q(1, _sql);
    int _argIndex = 1;
    _statement.A(_argIndex, createTime);
    database.b();
    final Cursor _cursor = database.j(_statement);
    try {
      // These are the same eight columns that getItemsByKey reads. A new items column has to be
      // added to both mappings.
      final int _cursorIndexOfCreateTime = b_2.a(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = b_2.a(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = b_2.a(_cursor, "updateTime");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfUnit = b_2.a(_cursor, "unit");
      final int _cursorIndexOfDes = b_2.a(_cursor, "des");
      final int _cursorIndexOfRate = b_2.a(_cursor, "rate");
      final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
      final ItemsEntity _result;
      // Only the first row is mapped. With ORDER BY updateTime DESC, that is the most recently
      // updated row sharing this createTime. Rows with equal updateTime come back in no fixed
      // order. No matching row gives null.
      if (_cursor.moveToFirst()) {
        _result = new ItemsEntity();
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.businessId = _cursor.getLong(_cursorIndexOfBusinessId);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _result.unit = null;
        } else {
          _result.unit = _cursor.getString(_cursorIndexOfUnit);
        }
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _result.des = null;
        } else {
          _result.des = _cursor.getString(_cursorIndexOfDes);
        }
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _result.rate = null;
        } else {
          _result.rate = _cursor.getString(_cursorIndexOfRate);
        }
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArrayList getItemsByKey(long businessId, String key) {
    // Rows with status -1 are left out, and so are rows whose status is NULL, because NULL != -1
    // is not true in SQL. The same key fills all three LIKE patterns, so a row matches when any
    // one of name, rate or des contains it. For key "tea" each pattern becomes '%tea%', and a name
    // of "Green Tea" matches because SQLite LIKE ignores ASCII case by default.
    final String _sql = "SELECT * FROM items WHERE (businessId = ?) AND (status != -1) AND (name like '%' || ? || '%' OR rate like '%' || ? || '%' OR des like '%' || ? || '%') ORDER BY updateTime DESC";
    // The 4 must equal the number of ? marks in the query: businessId plus the three LIKE
    // patterns. Searching one more column means raising this count and binding one more index
    // below.
    final o_2 _statement = o_2.Q(4, _sql);
    // SQL parameter indexes start at 1, not 0.
    int _argIndex = 1;
    _statement.A(_argIndex, businessId);
    _argIndex = 2;
    // If the key reaches SQL as NULL, '%' || NULL || '%' is NULL, no LIKE can be true, and the
    // list comes back empty. An empty key gives '%%', which matches every non-NULL value in the
    // three columns. The characters % and _ inside the key are not escaped, so they act as
    // wildcards.
    if (key == null) {
      _statement.R(_argIndex);
    } else {
      _statement.i(_argIndex, key);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.R(_argIndex);
    } else {
      _statement.i(_argIndex, key);
    }
    _argIndex = 4;
    if (key == null) {
      _statement.R(_argIndex);
    } else {
      _statement.i(_argIndex, key);
    }
    database.b();
    final Cursor _cursor = database.j(_statement);
    try {
      final int _cursorIndexOfCreateTime = b_2.a(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = b_2.a(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = b_2.a(_cursor, "updateTime");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfUnit = b_2.a(_cursor, "unit");
      final int _cursorIndexOfDes = b_2.a(_cursor, "des");
      final int _cursorIndexOfRate = b_2.a(_cursor, "rate");
      final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
      // The list is sized to the row count up front. moveToNext starts from before the first row,
      // so every row is visited. No match gives an empty list, never null.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ItemsEntity _item;
        _item = new ItemsEntity();
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessId = _cursor.getLong(_cursorIndexOfBusinessId);
        _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfUnit)) {
          _item.unit = null;
        } else {
          _item.unit = _cursor.getString(_cursorIndexOfUnit);
        }
        if (_cursor.isNull(_cursorIndexOfDes)) {
          _item.des = null;
        } else {
          _item.des = _cursor.getString(_cursorIndexOfDes);
        }
        if (_cursor.isNull(_cursorIndexOfRate)) {
          _item.rate = null;
        } else {
          _item.rate = _cursor.getString(_cursorIndexOfRate);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EstimateEntity getLastEstimate(long businessId) {
    // Every estimate of the business is selected, but only the first row is mapped. The result is
    // therefore the estimate with the highest updateTime, or null when the business has none.
    final String _sql = "SELECT * FROM estimate WHERE (businessId = ?) ORDER BY updateTime DESC";
    final o_2 _statement = o_2.Q(1, _sql);
    int _argIndex = 1;
    _statement.A(_argIndex, businessId);
    database.b();
    final Cursor _cursor = database.j(_statement);
    try {
      // This column list matches the invoice one except for partlyTotal and exportTimes, which are
      // absent, and madeInvoice, which is added.
      final int _cursorIndexOfCreateTime = b_2.a(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = b_2.a(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = b_2.a(_cursor, "updateTime");
      final int _cursorIndexOfName = b_2.a(_cursor, "name");
      final int _cursorIndexOfNamePrefix = b_2.a(_cursor, "namePrefix");
      final int _cursorIndexOfNameSuffix = b_2.a(_cursor, "nameSuffix");
      final int _cursorIndexOfCreateDate = b_2.a(_cursor, "createDate");
      final int _cursorIndexOfDueDate = b_2.a(_cursor, "dueDate");
      final int _cursorIndexOfPo = b_2.a(_cursor, "po");
      final int _cursorIndexOfSignature = b_2.a(_cursor, "signature");
      final int _cursorIndexOfTaxName = b_2.a(_cursor, "taxName");
      final int _cursorIndexOfTaxValue = b_2.a(_cursor, "taxValue");
      final int _cursorIndexOfTaxTotalValue = b_2.a(_cursor, "taxTotalValue");
      final int _cursorIndexOfTaxType = b_2.a(_cursor, "taxType");
      final int _cursorIndexOfDiscountName = b_2.a(_cursor, "discountName");
      final int _cursorIndexOfDiscountValue = b_2.a(_cursor, "discountValue");
      final int _cursorIndexOfDiscountTotalValue = b_2.a(_cursor, "discountTotalValue");
      final int _cursorIndexOfDiscountType = b_2.a(_cursor, "discountType");
      final int _cursorIndexOfShippingValue = b_2.a(_cursor, "shippingValue");
      final int _cursorIndexOfSubtotal = b_2.a(_cursor, "subtotal");
      final int _cursorIndexOfTotal = b_2.a(_cursor, "total");
      final int _cursorIndexOfItemsInfo = b_2.a(_cursor, "itemsInfo");
      final int _cursorIndexOfTermsInfo = b_2.a(_cursor, "termsInfo");
      final int _cursorIndexOfPaymentInfo = b_2.a(_cursor, "paymentInfo");
      final int _cursorIndexOfTaxInfo = b_2.a(_cursor, "taxInfo");
      final int _cursorIndexOfAttachInfo = b_2.a(_cursor, "attachInfo");
      final int _cursorIndexOfClientName = b_2.a(_cursor, "clientName");
      final int _cursorIndexOfClientPhone = b_2.a(_cursor, "clientPhone");
      final int _cursorIndexOfClientEmail = b_2.a(_cursor, "clientEmail");
      final int _cursorIndexOfClientAddressLine1 = b_2.a(_cursor, "clientAddressLine1");
      final int _cursorIndexOfClientAddressLine2 = b_2.a(_cursor, "clientAddressLine2");
      final int _cursorIndexOfClientShippingLine1 = b_2.a(_cursor, "clientShippingLine1");
      final int _cursorIndexOfClientShippingLine2 = b_2.a(_cursor, "clientShippingLine2");
      final int _cursorIndexOfClientDetail = b_2.a(_cursor, "clientDetail");
      final int _cursorIndexOfBusinessName = b_2.a(_cursor, "businessName");
      final int _cursorIndexOfBusinessPhone = b_2.a(_cursor, "businessPhone");
      final int _cursorIndexOfBusinessEmail = b_2.a(_cursor, "businessEmail");
      final int _cursorIndexOfBusinessAddressLine1 = b_2.a(_cursor, "businessAddressLine1");
      final int _cursorIndexOfBusinessAddressLine2 = b_2.a(_cursor, "businessAddressLine2");
      final int _cursorIndexOfBusinessWebsite = b_2.a(_cursor, "businessWebsite");
      final int _cursorIndexOfBusinessPostalCode = b_2.a(_cursor, "businessPostalCode");
      final int _cursorIndexOfBusinessLogo = b_2.a(_cursor, "businessLogo");
      final int _cursorIndexOfBusinessTagLine = b_2.a(_cursor, "businessTagLine");
      final int _cursorIndexOfBusinessTableName = b_2.a(_cursor, "businessTableName");
      final int _cursorIndexOfBusinessDueDays = b_2.a(_cursor, "businessDueDays");
      final int _cursorIndexOfBusinessTemplateId = b_2.a(_cursor, "businessTemplateId");
      final int _cursorIndexOfBusinessDateFormat = b_2.a(_cursor, "businessDateFormat");
      final int _cursorIndexOfBusinessNumFormat = b_2.a(_cursor, "businessNumFormat");
      final int _cursorIndexOfBusinessFractionDigits = b_2.a(_cursor, "businessFractionDigits");
      final int _cursorIndexOfBusinessCountry = b_2.a(_cursor, "businessCountry");
      final int _cursorIndexOfBusinessCurrencyCode = b_2.a(_cursor, "businessCurrencyCode");
      final int _cursorIndexOfBusinessCurrencySymbol = b_2.a(_cursor, "businessCurrencySymbol");
      final int _cursorIndexOfBusinessCurrencySymbolFull = b_2.a(_cursor, "businessCurrencySymbolFull");
      final int _cursorIndexOfBusinessThemeColor = b_2.a(_cursor, "businessThemeColor");
      final int _cursorIndexOfBusinessBackAlign = b_2.a(_cursor, "businessBackAlign");
      final int _cursorIndexOfBusinessBackRes = b_2.a(_cursor, "businessBackRes");
      final int _cursorIndexOfBusinessSignSize = b_2.a(_cursor, "businessSignSize");
      final int _cursorIndexOfMadeInvoice = b_2.a(_cursor, "madeInvoice");
      final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
      final int _cursorIndexOfLanguage = b_2.a(_cursor, "language");
      final EstimateEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new EstimateEntity();
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.businessId = _cursor.getLong(_cursorIndexOfBusinessId);
        _result.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfNamePrefix)) {
          _result.namePrefix = null;
        } else {
          _result.namePrefix = _cursor.getString(_cursorIndexOfNamePrefix);
        }
        if (_cursor.isNull(_cursorIndexOfNameSuffix)) {
          _result.nameSuffix = null;
        } else {
          _result.nameSuffix = _cursor.getString(_cursorIndexOfNameSuffix);
        }
        _result.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _result.dueDate = _cursor.getLong(_cursorIndexOfDueDate);
        if (_cursor.isNull(_cursorIndexOfPo)) {
          _result.po = null;
        } else {
          _result.po = _cursor.getString(_cursorIndexOfPo);
        }
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _result.signature = null;
        } else {
          _result.signature = _cursor.getString(_cursorIndexOfSignature);
        }
        if (_cursor.isNull(_cursorIndexOfTaxName)) {
          _result.taxName = null;
        } else {
          _result.taxName = _cursor.getString(_cursorIndexOfTaxName);
        }
        if (_cursor.isNull(_cursorIndexOfTaxValue)) {
          _result.taxValue = null;
        } else {
          _result.taxValue = _cursor.getString(_cursorIndexOfTaxValue);
        }
        if (_cursor.isNull(_cursorIndexOfTaxTotalValue)) {
          _result.taxTotalValue = null;
        } else {
          _result.taxTotalValue = _cursor.getString(_cursorIndexOfTaxTotalValue);
        }
        _result.taxType = _cursor.getInt(_cursorIndexOfTaxType);
        if (_cursor.isNull(_cursorIndexOfDiscountName)) {
          _result.discountName = null;
        } else {
          _result.discountName = _cursor.getString(_cursorIndexOfDiscountName);
        }
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _result.discountValue = null;
        } else {
          _result.discountValue = _cursor.getString(_cursorIndexOfDiscountValue);
        }
        if (_cursor.isNull(_cursorIndexOfDiscountTotalValue)) {
          _result.discountTotalValue = null;
        } else {
          _result.discountTotalValue = _cursor.getString(_cursorIndexOfDiscountTotalValue);
        }
        _result.discountType = _cursor.getInt(_cursorIndexOfDiscountType);
        if (_cursor.isNull(_cursorIndexOfShippingValue)) {
          _result.shippingValue = null;
        } else {
          _result.shippingValue = _cursor.getString(_cursorIndexOfShippingValue);
        }
        if (_cursor.isNull(_cursorIndexOfSubtotal)) {
          _result.subtotal = null;
        } else {
          _result.subtotal = _cursor.getString(_cursorIndexOfSubtotal);
        }
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _result.total = null;
        } else {
          _result.total = _cursor.getString(_cursorIndexOfTotal);
        }
        if (_cursor.isNull(_cursorIndexOfItemsInfo)) {
          _result.itemsInfo = null;
        } else {
          _result.itemsInfo = _cursor.getString(_cursorIndexOfItemsInfo);
        }
        if (_cursor.isNull(_cursorIndexOfTermsInfo)) {
          _result.termsInfo = null;
        } else {
          _result.termsInfo = _cursor.getString(_cursorIndexOfTermsInfo);
        }
        if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
          _result.paymentInfo = null;
        } else {
          _result.paymentInfo = _cursor.getString(_cursorIndexOfPaymentInfo);
        }
        if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
          _result.taxInfo = null;
        } else {
          _result.taxInfo = _cursor.getString(_cursorIndexOfTaxInfo);
        }
        if (_cursor.isNull(_cursorIndexOfAttachInfo)) {
          _result.attachInfo = null;
        } else {
          _result.attachInfo = _cursor.getString(_cursorIndexOfAttachInfo);
        }
        if (_cursor.isNull(_cursorIndexOfClientName)) {
          _result.clientName = null;
        } else {
          _result.clientName = _cursor.getString(_cursorIndexOfClientName);
        }
        if (_cursor.isNull(_cursorIndexOfClientPhone)) {
          _result.clientPhone = null;
        } else {
          _result.clientPhone = _cursor.getString(_cursorIndexOfClientPhone);
        }
        if (_cursor.isNull(_cursorIndexOfClientEmail)) {
          _result.clientEmail = null;
        } else {
          _result.clientEmail = _cursor.getString(_cursorIndexOfClientEmail);
        }
        if (_cursor.isNull(_cursorIndexOfClientAddressLine1)) {
          _result.clientAddressLine1 = null;
        } else {
          _result.clientAddressLine1 = _cursor.getString(_cursorIndexOfClientAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfClientAddressLine2)) {
          _result.clientAddressLine2 = null;
        } else {
          _result.clientAddressLine2 = _cursor.getString(_cursorIndexOfClientAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfClientShippingLine1)) {
          _result.clientShippingLine1 = null;
        } else {
          _result.clientShippingLine1 = _cursor.getString(_cursorIndexOfClientShippingLine1);
        }
        if (_cursor.isNull(_cursorIndexOfClientShippingLine2)) {
          _result.clientShippingLine2 = null;
        } else {
          _result.clientShippingLine2 = _cursor.getString(_cursorIndexOfClientShippingLine2);
        }
        if (_cursor.isNull(_cursorIndexOfClientDetail)) {
          _result.clientDetail = null;
        } else {
          _result.clientDetail = _cursor.getString(_cursorIndexOfClientDetail);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessName)) {
          _result.businessName = null;
        } else {
          _result.businessName = _cursor.getString(_cursorIndexOfBusinessName);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
          _result.businessPhone = null;
        } else {
          _result.businessPhone = _cursor.getString(_cursorIndexOfBusinessPhone);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
          _result.businessEmail = null;
        } else {
          _result.businessEmail = _cursor.getString(_cursorIndexOfBusinessEmail);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessAddressLine1)) {
          _result.businessAddressLine1 = null;
        } else {
          _result.businessAddressLine1 = _cursor.getString(_cursorIndexOfBusinessAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessAddressLine2)) {
          _result.businessAddressLine2 = null;
        } else {
          _result.businessAddressLine2 = _cursor.getString(_cursorIndexOfBusinessAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessWebsite)) {
          _result.businessWebsite = null;
        } else {
          _result.businessWebsite = _cursor.getString(_cursorIndexOfBusinessWebsite);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessPostalCode)) {
          _result.businessPostalCode = null;
        } else {
          _result.businessPostalCode = _cursor.getString(_cursorIndexOfBusinessPostalCode);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
          _result.businessLogo = null;
        } else {
          _result.businessLogo = _cursor.getString(_cursorIndexOfBusinessLogo);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessTagLine)) {
          _result.businessTagLine = null;
        } else {
          _result.businessTagLine = _cursor.getString(_cursorIndexOfBusinessTagLine);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessTableName)) {
          _result.businessTableName = null;
        } else {
          _result.businessTableName = _cursor.getString(_cursorIndexOfBusinessTableName);
        }
        _result.businessDueDays = _cursor.getInt(_cursorIndexOfBusinessDueDays);
        _result.businessTemplateId = _cursor.getInt(_cursorIndexOfBusinessTemplateId);
        _result.businessDateFormat = _cursor.getInt(_cursorIndexOfBusinessDateFormat);
        _result.businessNumFormat = _cursor.getInt(_cursorIndexOfBusinessNumFormat);
        _result.businessFractionDigits = _cursor.getInt(_cursorIndexOfBusinessFractionDigits);
        if (_cursor.isNull(_cursorIndexOfBusinessCountry)) {
          _result.businessCountry = null;
        } else {
          _result.businessCountry = _cursor.getString(_cursorIndexOfBusinessCountry);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencyCode)) {
          _result.businessCurrencyCode = null;
        } else {
          _result.businessCurrencyCode = _cursor.getString(_cursorIndexOfBusinessCurrencyCode);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbol)) {
          _result.businessCurrencySymbol = null;
        } else {
          _result.businessCurrencySymbol = _cursor.getString(_cursorIndexOfBusinessCurrencySymbol);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbolFull)) {
          _result.businessCurrencySymbolFull = null;
        } else {
          _result.businessCurrencySymbolFull = _cursor.getString(_cursorIndexOfBusinessCurrencySymbolFull);
        }
        if (_cursor.isNull(_cursorIndexOfBusinessThemeColor)) {
          _result.businessThemeColor = null;
        } else {
          _result.businessThemeColor = _cursor.getString(_cursorIndexOfBusinessThemeColor);
        }
        _result.businessBackAlign = _cursor.getInt(_cursorIndexOfBusinessBackAlign);
        if (_cursor.isNull(_cursorIndexOfBusinessBackRes)) {
          _result.businessBackRes = null;
        } else {
          _result.businessBackRes = _cursor.getString(_cursorIndexOfBusinessBackRes);
        }
        _result.businessSignSize = _cursor.getFloat(_cursorIndexOfBusinessSignSize);
        // madeInvoice is stored as an integer. 0 gives false, and any other value, such as 1 or 2,
        // gives true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMadeInvoice);
        _result.madeInvoice = _tmp != 0;
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _result.language = null;
        } else {
          _result.language = _cursor.getString(_cursorIndexOfLanguage);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
