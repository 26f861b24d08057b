package app.invoice.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

import dbquery.RoomSqlQuery;
import dbutil.ColumnIndexUtil;

public final class EstimateDaoImpl implements InvoiceDao {
  public final RoomDatabase __db;

  @Override
  public final ArrayList<TaxEntity> getAllTaxNoStatus() {
    final String _sql = "SELECT * FROM tax ORDER BY createTime DESC";
    final RoomSqlQuery _statement = RoomSqlQuery.acquire(0, _sql);
    __db.b();
    final Cursor _cursor = __db.j(_statement);
    try {
      // Column positions are looked up by name once, before the row loop, so each row reads by
      // index. This means the order of columns in SELECT * does not matter, but each string must
      // match its column name.
      final int _cursorIndexOfCreateTime = ColumnIndexUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = ColumnIndexUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = ColumnIndexUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfName = ColumnIndexUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPercent = ColumnIndexUtil.getColumnIndex(_cursor, "percent");
      final int _cursorIndexOfAmount = ColumnIndexUtil.getColumnIndex(_cursor, "amount");
      final int _cursorIndexOfStatus = ColumnIndexUtil.getColumnIndex(_cursor, "status");
      // The list's capacity is set from the row count so it never has to grow while rows are
      // added.
      final ArrayList<TaxEntity> _result = new ArrayList<TaxEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TaxEntity _item;
        _item = new TaxEntity();
        _item.createTime=_cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessId=_cursor.getLong(_cursorIndexOfBusinessId);
        _item.updateTime=_cursor.getLong(_cursorIndexOfUpdateTime);
        // Text columns are checked for NULL so that a missing value stays null in the entity.
        // Numeric columns are read directly without this check.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name=_cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPercent)) {
          _item.percent = null;
        } else {
          _item.percent=_cursor.getString(_cursorIndexOfPercent);
        }
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _item.amount = null;
        } else {
          _item.amount=_cursor.getString(_cursorIndexOfAmount);
        }
        _item.status=_cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ArrayList<TermsEntity> getAllTerms(final long businessId) {
    final String _sql = "SELECT * FROM terms WHERE businessId = ? AND status != -1 ORDER BY updateTime DESC";
    // One placeholder, bound to businessId at position 1. Positions start at 1, not 0.
    final RoomSqlQuery _statement = RoomSqlQuery.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, businessId);
    __db.b();
    final Cursor _cursor = __db.j(_statement);
    try {
      final int _cursorIndexOfCreateTime = ColumnIndexUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = ColumnIndexUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = ColumnIndexUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfContent = ColumnIndexUtil.getColumnIndex(_cursor, "content");
      final int _cursorIndexOfStatus = ColumnIndexUtil.getColumnIndex(_cursor, "status");
      final ArrayList<TermsEntity> _result = new ArrayList<TermsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TermsEntity _item;
        _item = new TermsEntity();
        _item.createTime=_cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessId=_cursor.getLong(_cursorIndexOfBusinessId);
        _item.updateTime=_cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content=_cursor.getString(_cursorIndexOfContent);
        }
        _item.status=_cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final ArrayList<TermsEntity> getAllTermsNoStatus() {
    final String _sql = "SELECT * FROM terms ORDER BY createTime DESC";
    final RoomSqlQuery _statement = RoomSqlQuery.acquire(0, _sql);
    __db.b();
    final Cursor _cursor = __db.j(_statement);
    try {
      final int _cursorIndexOfCreateTime = ColumnIndexUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = ColumnIndexUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = ColumnIndexUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfContent = ColumnIndexUtil.getColumnIndex(_cursor, "content");
      final int _cursorIndexOfStatus = ColumnIndexUtil.getColumnIndex(_cursor, "status");
      final ArrayList<TermsEntity> _result = new ArrayList<TermsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TermsEntity _item;
        _item = new TermsEntity();
        _item.createTime=_cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessId=_cursor.getLong(_cursorIndexOfBusinessId);
        _item.updateTime=_cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content=_cursor.getString(_cursorIndexOfContent);
        }
        _item.status=_cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final BusinessEntity getBusinessById(final long id) {
    final String _sql = "SELECT * FROM business WHERE (createTime = ?) ORDER BY createTime DESC";
    // One placeholder, bound to id at position 1.
    final RoomSqlQuery _statement = RoomSqlQuery.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.b();
    final Cursor _cursor = __db.j(_statement);
    try {
      final int _cursorIndexOfCreateTime = ColumnIndexUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = ColumnIndexUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfPriority = ColumnIndexUtil.getColumnIndex(_cursor, "priority");
      final int _cursorIndexOfName = ColumnIndexUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPhone = ColumnIndexUtil.getColumnIndex(_cursor, "phone");
      final int _cursorIndexOfEmail = ColumnIndexUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfAddressLine1 = ColumnIndexUtil.getColumnIndex(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = ColumnIndexUtil.getColumnIndex(_cursor, "addressLine2");
      final int _cursorIndexOfWebsite = ColumnIndexUtil.getColumnIndex(_cursor, "website");
      final int _cursorIndexOfPostalCode = ColumnIndexUtil.getColumnIndex(_cursor, "postalCode");
      final int _cursorIndexOfLogo = ColumnIndexUtil.getColumnIndex(_cursor, "logo");
      final int _cursorIndexOfTagLine = ColumnIndexUtil.getColumnIndex(_cursor, "tagLine");
      // These two column names are capitalised differently from the fields they fill,
      // invoicePrefix and invoiceSuffix. The lookup uses the column name exactly as it is stored.
      final int _cursorIndexOfInvoicePrefix = ColumnIndexUtil.getColumnIndex(_cursor, "InvoicePrefix");
      final int _cursorIndexOfInvoiceSuffix = ColumnIndexUtil.getColumnIndex(_cursor, "InvoiceSuffix");
      final int _cursorIndexOfEstimatePrefix = ColumnIndexUtil.getColumnIndex(_cursor, "estimatePrefix");
      final int _cursorIndexOfEstimateSuffix = ColumnIndexUtil.getColumnIndex(_cursor, "estimateSuffix");
      final int _cursorIndexOfInvoiceName = ColumnIndexUtil.getColumnIndex(_cursor, "invoiceName");
      final int _cursorIndexOfEstimateName = ColumnIndexUtil.getColumnIndex(_cursor, "estimateName");
      final int _cursorIndexOfDueDays = ColumnIndexUtil.getColumnIndex(_cursor, "dueDays");
      final int _cursorIndexOfTemplateId = ColumnIndexUtil.getColumnIndex(_cursor, "templateId");
      final int _cursorIndexOfDateFormat = ColumnIndexUtil.getColumnIndex(_cursor, "dateFormat");
      final int _cursorIndexOfNumFormat = ColumnIndexUtil.getColumnIndex(_cursor, "numFormat");
      final int _cursorIndexOfFractionDigits = ColumnIndexUtil.getColumnIndex(_cursor, "fractionDigits");
      final int _cursorIndexOfCountry = ColumnIndexUtil.getColumnIndex(_cursor, "country");
      final int _cursorIndexOfCurrencyCode = ColumnIndexUtil.getColumnIndex(_cursor, "currencyCode");
      final int _cursorIndexOfCurrencySymbol = ColumnIndexUtil.getColumnIndex(_cursor, "currencySymbol");
      final int _cursorIndexOfCurrencySymbolFull = ColumnIndexUtil.getColumnIndex(_cursor, "currencySymbolFull");
      final int _cursorIndexOfThemeColor = ColumnIndexUtil.getColumnIndex(_cursor, "themeColor");
      final int _cursorIndexOfBackAlign = ColumnIndexUtil.getColumnIndex(_cursor, "backAlign");
      final int _cursorIndexOfBackRes = ColumnIndexUtil.getColumnIndex(_cursor, "backRes");
      final int _cursorIndexOfSignSize = ColumnIndexUtil.getColumnIndex(_cursor, "signSize");
      final int _cursorIndexOfVip = ColumnIndexUtil.getColumnIndex(_cursor, "vip");
      final BusinessEntity _result;
      // Only the first row is mapped. Any further rows are ignored, and an empty result produces
      // null rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = new BusinessEntity();
        _result.createTime=_cursor.getLong(_cursorIndexOfCreateTime);
        _result.updateTime=_cursor.getLong(_cursorIndexOfUpdateTime);
        _result.priority=_cursor.getLong(_cursorIndexOfPriority);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name=_cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _result.phone = null;
        } else {
          _result.phone=_cursor.getString(_cursorIndexOfPhone);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email=_cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _result.addressLine1 = null;
        } else {
          _result.addressLine1=_cursor.getString(_cursorIndexOfAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _result.addressLine2 = null;
        } else {
          _result.addressLine2=_cursor.getString(_cursorIndexOfAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _result.website = null;
        } else {
          _result.website=_cursor.getString(_cursorIndexOfWebsite);
        }
        if (_cursor.isNull(_cursorIndexOfPostalCode)) {
          _result.postalCode = null;
        } else {
          _result.postalCode=_cursor.getString(_cursorIndexOfPostalCode);
        }
        if (_cursor.isNull(_cursorIndexOfLogo)) {
          _result.logo = null;
        } else {
          _result.logo=_cursor.getString(_cursorIndexOfLogo);
        }
        if (_cursor.isNull(_cursorIndexOfTagLine)) {
          _result.tagLine = null;
        } else {
          _result.tagLine=_cursor.getString(_cursorIndexOfTagLine);
        }
        if (_cursor.isNull(_cursorIndexOfInvoicePrefix)) {
          _result.invoicePrefix = null;
        } else {
          _result.invoicePrefix=_cursor.getString(_cursorIndexOfInvoicePrefix);
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceSuffix)) {
          _result.invoiceSuffix = null;
        } else {
          _result.invoiceSuffix=_cursor.getString(_cursorIndexOfInvoiceSuffix);
        }
        if (_cursor.isNull(_cursorIndexOfEstimatePrefix)) {
          _result.estimatePrefix = null;
        } else {
          _result.estimatePrefix=_cursor.getString(_cursorIndexOfEstimatePrefix);
        }
        if (_cursor.isNull(_cursorIndexOfEstimateSuffix)) {
          _result.estimateSuffix = null;
        } else {
          _result.estimateSuffix=_cursor.getString(_cursorIndexOfEstimateSuffix);
        }
        if (_cursor.isNull(_cursorIndexOfInvoiceName)) {
          _result.invoiceName = null;
        } else {
          _result.invoiceName=_cursor.getString(_cursorIndexOfInvoiceName);
        }
        if (_cursor.isNull(_cursorIndexOfEstimateName)) {
          _result.estimateName = null;
        } else {
          _result.estimateName=_cursor.getString(_cursorIndexOfEstimateName);
        }
        _result.dueDays=_cursor.getInt(_cursorIndexOfDueDays);
        _result.templateId=_cursor.getInt(_cursorIndexOfTemplateId);
        _result.dateFormat=_cursor.getInt(_cursorIndexOfDateFormat);
        _result.numFormat=_cursor.getInt(_cursorIndexOfNumFormat);
        _result.fractionDigits=_cursor.getInt(_cursorIndexOfFractionDigits);
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _result.country = null;
        } else {
          _result.country=_cursor.getString(_cursorIndexOfCountry);
        }
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _result.currencyCode = null;
        } else {
          _result.currencyCode=_cursor.getString(_cursorIndexOfCurrencyCode);
        }
        if (_cursor.isNull(_cursorIndexOfCurrencySymbol)) {
          _result.currencySymbol = null;
        } else {
          _result.currencySymbol=_cursor.getString(_cursorIndexOfCurrencySymbol);
        }
        if (_cursor.isNull(_cursorIndexOfCurrencySymbolFull)) {
          _result.currencySymbolFull = null;
        } else {
          _result.currencySymbolFull=_cursor.getString(_cursorIndexOfCurrencySymbolFull);
        }
        if (_cursor.isNull(_cursorIndexOfThemeColor)) {
          _result.themeColor = null;
        } else {
          _result.themeColor=_cursor.getString(_cursorIndexOfThemeColor);
        }
        _result.backAlign=_cursor.getInt(_cursorIndexOfBackAlign);
        if (_cursor.isNull(_cursorIndexOfBackRes)) {
          _result.backRes = null;
        } else {
          _result.backRes=_cursor.getString(_cursorIndexOfBackRes);
        }
        // signSize is the only column read as a float. Reading it with getInt would drop the
        // fraction.
        _result.signSize=_cursor.getFloat(_cursorIndexOfSignSize);
        final int _tmp;
        // vip is stored as an integer. 0 maps to false, and any other value, such as 1 or 2, maps
        // to true.
        _tmp = _cursor.getInt(_cursorIndexOfVip);
        _result.vip=_tmp != 0;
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
  public final ClientEntity getClientById(final long id) {
    final String _sql = "SELECT * FROM client WHERE (createTime = ?) ORDER BY updateTime DESC";
    final RoomSqlQuery _statement = RoomSqlQuery.acquire(1, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.b();
    final Cursor _cursor = __db.j(_statement);
    try {
      final int _cursorIndexOfCreateTime = ColumnIndexUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = ColumnIndexUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = ColumnIndexUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfName = ColumnIndexUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPhone = ColumnIndexUtil.getColumnIndex(_cursor, "phone");
      final int _cursorIndexOfEmail = ColumnIndexUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfAddressLine1 = ColumnIndexUtil.getColumnIndex(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = ColumnIndexUtil.getColumnIndex(_cursor, "addressLine2");
      final int _cursorIndexOfShippingLine1 = ColumnIndexUtil.getColumnIndex(_cursor, "shippingLine1");
      final int _cursorIndexOfShippingLine2 = ColumnIndexUtil.getColumnIndex(_cursor, "shippingLine2");
      final int _cursorIndexOfDetail = ColumnIndexUtil.getColumnIndex(_cursor, "detail");
      final int _cursorIndexOfStatus = ColumnIndexUtil.getColumnIndex(_cursor, "status");
      final ClientEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ClientEntity();
        _result.createTime=_cursor.getLong(_cursorIndexOfCreateTime);
        _result.businessId=_cursor.getLong(_cursorIndexOfBusinessId);
        _result.updateTime=_cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name=_cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _result.phone = null;
        } else {
          _result.phone=_cursor.getString(_cursorIndexOfPhone);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _result.email = null;
        } else {
          _result.email=_cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _result.addressLine1 = null;
        } else {
          _result.addressLine1=_cursor.getString(_cursorIndexOfAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _result.addressLine2 = null;
        } else {
          _result.addressLine2=_cursor.getString(_cursorIndexOfAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfShippingLine1)) {
          _result.shippingLine1 = null;
        } else {
          _result.shippingLine1=_cursor.getString(_cursorIndexOfShippingLine1);
        }
        if (_cursor.isNull(_cursorIndexOfShippingLine2)) {
          _result.shippingLine2 = null;
        } else {
          _result.shippingLine2=_cursor.getString(_cursorIndexOfShippingLine2);
        }
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _result.detail = null;
        } else {
          _result.detail=_cursor.getString(_cursorIndexOfDetail);
        }
        _result.status=_cursor.getInt(_cursorIndexOfStatus);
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
  public final ArrayList<ClientEntity> getClientByKey(final long businessId, final String key) {
    // Each of the eight LIKE patterns wraps the key in wildcards, so a key of "ann" becomes
    // '%ann%' and matches a name such as "Joanna". SQLite's LIKE ignores ASCII case by default, so
    // "ANN" matches too. Any % or _ inside the key keeps its wildcard meaning.
    final String _sql = "SELECT * FROM client WHERE (businessId = ?) AND (status != -1) AND (name like '%' || ? || '%' OR phone like '%' || ? || '%' OR email like '%' || ? || '%' OR addressLine1 like '%' || ? || '%' OR addressLine2 like '%' || ? || '%' OR shippingLine1 like '%' || ? || '%' OR shippingLine2 like '%' || ? || '%' OR detail like '%' || ? || '%') ORDER BY updateTime DESC";
    // The count passed here must equal the number of ? placeholders in the query: one for
    // businessId plus one per searched column, 1 + 8 = 9. If a searched column is added or
    // removed, this count and the bindings below must change with it.
    final RoomSqlQuery _statement = RoomSqlQuery.acquire(9, _sql);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, businessId);
    // The same key is bound separately to placeholders 2 to 9 because each ? takes its own
    // binding. The order matches the OR clauses: name, phone, email, addressLine1, addressLine2,
    // shippingLine1, shippingLine2, detail.
    _argIndex = 2;
    // When key is null, every pattern becomes '%' || NULL || '%', which is NULL in SQL. LIKE NULL
    // is never true, so the whole OR group fails and the method returns an empty list, not every
    // client.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 3;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 4;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 5;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 6;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 7;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 8;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 9;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.b();
    final Cursor _cursor = __db.j(_statement);
    try {
      final int _cursorIndexOfCreateTime = ColumnIndexUtil.getColumnIndex(_cursor, "createTime");
      final int _cursorIndexOfBusinessId = ColumnIndexUtil.getColumnIndex(_cursor, "businessId");
      final int _cursorIndexOfUpdateTime = ColumnIndexUtil.getColumnIndex(_cursor, "updateTime");
      final int _cursorIndexOfName = ColumnIndexUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfPhone = ColumnIndexUtil.getColumnIndex(_cursor, "phone");
      final int _cursorIndexOfEmail = ColumnIndexUtil.getColumnIndex(_cursor, "email");
      final int _cursorIndexOfAddressLine1 = ColumnIndexUtil.getColumnIndex(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = ColumnIndexUtil.getColumnIndex(_cursor, "addressLine2");
      final int _cursorIndexOfShippingLine1 = ColumnIndexUtil.getColumnIndex(_cursor, "shippingLine1");
      final int _cursorIndexOfShippingLine2 = ColumnIndexUtil.getColumnIndex(_cursor, "shippingLine2");
      final int _cursorIndexOfDetail = ColumnIndexUtil.getColumnIndex(_cursor, "detail");
      final int _cursorIndexOfStatus = ColumnIndexUtil.getColumnIndex(_cursor, "status");
      final ArrayList<ClientEntity> _result = new ArrayList<ClientEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ClientEntity _item;
        _item = new ClientEntity();
        _item.createTime=_cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessId=_cursor.getLong(_cursorIndexOfBusinessId);
        _item.updateTime=_cursor.getLong(_cursorIndexOfUpdateTime);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name=_cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _item.phone = null;
        } else {
          _item.phone=_cursor.getString(_cursorIndexOfPhone);
        }
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _item.email = null;
        } else {
          _item.email=_cursor.getString(_cursorIndexOfEmail);
        }
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _item.addressLine1 = null;
        } else {
          _item.addressLine1=_cursor.getString(_cursorIndexOfAddressLine1);
        }
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _item.addressLine2 = null;
        } else {
          _item.addressLine2=_cursor.getString(_cursorIndexOfAddressLine2);
        }
        if (_cursor.isNull(_cursorIndexOfShippingLine1)) {
          _item.shippingLine1 = null;
        } else {
          _item.shippingLine1=_cursor.getString(_cursorIndexOfShippingLine1);
        }
        if (_cursor.isNull(_cursorIndexOfShippingLine2)) {
          _item.shippingLine2 = null;
        } else {
          _item.shippingLine2=_cursor.getString(_cursorIndexOfShippingLine2);
        }
        if (_cursor.isNull(_cursorIndexOfDetail)) {
          _item.detail = null;
        } else {
          _item.detail=_cursor.getString(_cursorIndexOfDetail);
        }
        _item.status=_cursor.getInt(_cursorIndexOfStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

}
