package app.invoice.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

import x0.o_2;
import z0.b_2;

// Room data access; this part reads estimates.
public final class EstimateDaoImpl implements InvoiceDao {

    /**
     * Every query in this class runs through this database.
     */
    public final RoomDatabase database;

    /**
     * Returns the estimates of one business whose status is in statusList, filtered by due date
     * (dueCond, dueTime), by client and text search (all, like, fromClient, key) and by the
     * createDate range, newest first. The result is never null.
     */
    @Override
    public final ArrayList<EstimateEntity> getEstimateByCondition(long businessId, int[] statusList, int dueCond, long dueTime,
                                                            boolean like, String key, boolean all, String fromClient, long fromTime, long toTime) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT * FROM estimate WHERE (businessId = ?) AND status IN(");
        // statusList must not be null, since its length is read here. An empty array produces
        // "status IN()", which SQLite accepts as always false, so the query then returns an empty
        // list.
        final int _inputSize = statusList.length;
        for (int i = 0; i < _inputSize; i++) {
            // Each status gets one placeholder, with commas only between them. Three statuses give
            // "?,?,?", and the values themselves are bound rather than spliced into the text.
            _stringBuilder.append("?");
            if (i < _inputSize - 1) {
                _stringBuilder.append(",");
            }
        }
        // The placeholders after the status list are bound strictly in text order: dueCond,
        // dueTime, dueCond, dueTime, all, like, fromClient, key, key, all, fromClient, key, key,
        // fromTime, toTime. Any edit to this string must keep that sequence, and the fixed count
        // of 15, in step with the bind calls below.
        _stringBuilder.append(") AND CASE WHEN ? == 1 THEN (dueDate>=? OR dueDate==0) WHEN ? == 2 THEN (dueDate < ? AND dueDate > 0) ELSE dueDate>=0 END AND CASE WHEN ? & ? THEN (clientName = ? AND (name like '%' || ? || '%' OR clientName like '%' || ? || '%')) WHEN ? THEN (clientName = ?) ELSE (name like '%' || ? || '%' OR clientName like '%' || ? || '%') END AND (createDate BETWEEN ? AND ?) ORDER BY createDate DESC");
        final String _sql = _stringBuilder.toString();
        // With 3 statuses this is 1 + 3 + 15 = 19 parameters: businessId at 1, the statuses at 2
        // to 4, and the fixed fifteen at 5 to 19.
        final int _argCount = 1 + _inputSize + 15;
        final o_2 _statement = o_2.Q(_argCount, _sql);
        // Bind indexes are 1-based; index 1 is the businessId placeholder, the first ? in the
        // text.
        int _argIndex = 1;
        _statement.A(_argIndex, businessId);
        _argIndex = 2;
        for (int _item : statusList) {
            _statement.A(_argIndex, _item);
            _argIndex++;
        }
        // The start index is recomputed from the array length instead of carried over from the
        // loop, so the fixed parameters always begin right after the last status. With 3 statuses
        // this is 5.
        _argIndex = 2 + _inputSize;
        // dueCond and dueTime are bound twice because each WHEN arm of the due CASE has its own
        // placeholders. Both pairs must hold the same values, or the two arms would test different
        // conditions.
        _statement.A(_argIndex, dueCond);
        _argIndex++;
        _statement.A(_argIndex, dueTime);
        _argIndex++;
        _statement.A(_argIndex, dueCond);
        _argIndex++;
        _statement.A(_argIndex, dueTime);
        _argIndex++;
        // Booleans are bound as 1 or 0 so that `? & ?` and `WHEN ?` read them as numbers. The
        // bitwise test only gives the intended result for these two values.
        final long _tmp = all ?1L : 0L;
        _statement.A(_argIndex, _tmp);
        _argIndex++;
        // like is used only as the second operand of `? & ?`. It changes the result only when all
        // is also set.
        final long _tmp_1 = (long) (like ? 1 : 0);
        _statement.A(_argIndex, _tmp_1);
        _argIndex++;
        // fromClient and key may be null. Nulls are bound by a separate call from strings, so
        // every parameter index is still filled.
        if (fromClient == null) {
            _statement.R(_argIndex);
        } else {
            _statement.i(_argIndex, fromClient);
        }
        _argIndex++;
        // key is bound twice per arm, once for the name test and once for the clientName test.
        if (key == null) {
            _statement.R(_argIndex);
        } else {
            _statement.i(_argIndex, key);
        }
        _argIndex++;
        if (key == null) {
            _statement.R(_argIndex);
        } else {
            _statement.i(_argIndex, key);
        }
        _argIndex++;
        // all is bound a second time for the `WHEN ?` arm, which is reached only when `? & ?` was
        // false. It must carry the same value as the first copy.
        final long _tmp_2 = all ?1L : 0L;
        _statement.A(_argIndex, _tmp_2);
        _argIndex++;
        // This second group feeds the later arms: fromClient for `WHEN ? THEN (clientName = ?)`,
        // then key twice for the ELSE arm. The group above feeds the `? & ?` arm.
        if (fromClient == null) {
            _statement.R(_argIndex);
        } else {
            _statement.i(_argIndex, fromClient);
        }
        _argIndex++;
        if (key == null) {
            _statement.R(_argIndex);
        } else {
            _statement.i(_argIndex, key);
        }
        _argIndex++;
        if (key == null) {
            _statement.R(_argIndex);
        } else {
            _statement.i(_argIndex, key);
        }
        _argIndex++;
        // fromTime and toTime are the last two parameters. With 3 statuses they sit at 18 and 19.
        _statement.A(_argIndex, fromTime);
        _argIndex++;
        _statement.A(_argIndex, toTime);
        this.database.b();
        // The cursor opened here is closed in the finally block. All reading must stay inside the
        // try so an exception while mapping still closes it.
        final Cursor _cursor = this.database.j(_statement);
        try {
            // Column indexes are resolved by name once, before the row loop. The loop then does no
            // name lookups and does not depend on the column order of the table.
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
            // The list is presized to the row count. It is empty, not null, when no row matches.
            final ArrayList<EstimateEntity> _result = new ArrayList<EstimateEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EstimateEntity _item_1;
                _item_1 = new EstimateEntity();
                // Numeric columns are read without a null check because they land in primitive
                // fields. Text columns below keep a stored NULL as a Java null.
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _item_1.createTime = _tmpCreateTime;
                final long _tmpBusinessId;
                _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                _item_1.businessId = _tmpBusinessId;
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item_1.updateTime = _tmpUpdateTime;
                final String _tmpName;
                // Text columns check isNull first so an absent value stays null on the entity.
                // Callers must expect null in every String field.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item_1.name = _tmpName;
                final String _tmpNamePrefix;
                if (_cursor.isNull(_cursorIndexOfNamePrefix)) {
                    _tmpNamePrefix = null;
                } else {
                    _tmpNamePrefix = _cursor.getString(_cursorIndexOfNamePrefix);
                }
                _item_1.namePrefix = _tmpNamePrefix;
                final String _tmpNameSuffix;
                if (_cursor.isNull(_cursorIndexOfNameSuffix)) {
                    _tmpNameSuffix = null;
                } else {
                    _tmpNameSuffix = _cursor.getString(_cursorIndexOfNameSuffix);
                }
                _item_1.nameSuffix = _tmpNameSuffix;
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _item_1.createDate = _tmpCreateDate;
                final long _tmpDueDate;
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
                _item_1.dueDate = _tmpDueDate;
                final String _tmpPo;
                if (_cursor.isNull(_cursorIndexOfPo)) {
                    _tmpPo = null;
                } else {
                    _tmpPo = _cursor.getString(_cursorIndexOfPo);
                }
                _item_1.po = _tmpPo;
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                _item_1.signature = _tmpSignature;
                final String _tmpTaxName;
                if (_cursor.isNull(_cursorIndexOfTaxName)) {
                    _tmpTaxName = null;
                } else {
                    _tmpTaxName = _cursor.getString(_cursorIndexOfTaxName);
                }
                _item_1.taxName = _tmpTaxName;
                final String _tmpTaxValue;
                if (_cursor.isNull(_cursorIndexOfTaxValue)) {
                    _tmpTaxValue = null;
                } else {
                    _tmpTaxValue = _cursor.getString(_cursorIndexOfTaxValue);
                }
                _item_1.taxValue = _tmpTaxValue;
                final String _tmpTaxTotalValue;
                if (_cursor.isNull(_cursorIndexOfTaxTotalValue)) {
                    _tmpTaxTotalValue = null;
                } else {
                    _tmpTaxTotalValue = _cursor.getString(_cursorIndexOfTaxTotalValue);
                }
                _item_1.taxTotalValue = _tmpTaxTotalValue;
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _item_1.taxType = _tmpTaxType;
                final String _tmpDiscountName;
                if (_cursor.isNull(_cursorIndexOfDiscountName)) {
                    _tmpDiscountName = null;
                } else {
                    _tmpDiscountName = _cursor.getString(_cursorIndexOfDiscountName);
                }
                _item_1.discountName = _tmpDiscountName;
                final String _tmpDiscountValue;
                if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
                    _tmpDiscountValue = null;
                } else {
                    _tmpDiscountValue = _cursor.getString(_cursorIndexOfDiscountValue);
                }
                _item_1.discountValue = _tmpDiscountValue;
                final String _tmpDiscountTotalValue;
                if (_cursor.isNull(_cursorIndexOfDiscountTotalValue)) {
                    _tmpDiscountTotalValue = null;
                } else {
                    _tmpDiscountTotalValue = _cursor.getString(_cursorIndexOfDiscountTotalValue);
                }
                _item_1.discountTotalValue = _tmpDiscountTotalValue;
                final int _tmpDiscountType;
                _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                _item_1.discountType = _tmpDiscountType;
                final String _tmpShippingValue;
                if (_cursor.isNull(_cursorIndexOfShippingValue)) {
                    _tmpShippingValue = null;
                } else {
                    _tmpShippingValue = _cursor.getString(_cursorIndexOfShippingValue);
                }
                _item_1.shippingValue = _tmpShippingValue;
                final String _tmpSubtotal;
                if (_cursor.isNull(_cursorIndexOfSubtotal)) {
                    _tmpSubtotal = null;
                } else {
                    _tmpSubtotal = _cursor.getString(_cursorIndexOfSubtotal);
                }
                _item_1.subtotal = _tmpSubtotal;
                final String _tmpTotal;
                if (_cursor.isNull(_cursorIndexOfTotal)) {
                    _tmpTotal = null;
                } else {
                    _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
                }
                _item_1.total = _tmpTotal;
                final String _tmpItemsInfo;
                if (_cursor.isNull(_cursorIndexOfItemsInfo)) {
                    _tmpItemsInfo = null;
                } else {
                    _tmpItemsInfo = _cursor.getString(_cursorIndexOfItemsInfo);
                }
                _item_1.itemsInfo = _tmpItemsInfo;
                final String _tmpTermsInfo;
                if (_cursor.isNull(_cursorIndexOfTermsInfo)) {
                    _tmpTermsInfo = null;
                } else {
                    _tmpTermsInfo = _cursor.getString(_cursorIndexOfTermsInfo);
                }
                _item_1.termsInfo = _tmpTermsInfo;
                final String _tmpPaymentInfo;
                if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
                    _tmpPaymentInfo = null;
                } else {
                    _tmpPaymentInfo = _cursor.getString(_cursorIndexOfPaymentInfo);
                }
                _item_1.paymentInfo = _tmpPaymentInfo;
                final String _tmpTaxInfo;
                if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
                    _tmpTaxInfo = null;
                } else {
                    _tmpTaxInfo = _cursor.getString(_cursorIndexOfTaxInfo);
                }
                _item_1.taxInfo = _tmpTaxInfo;
                final String _tmpAttachInfo;
                if (_cursor.isNull(_cursorIndexOfAttachInfo)) {
                    _tmpAttachInfo = null;
                } else {
                    _tmpAttachInfo = _cursor.getString(_cursorIndexOfAttachInfo);
                }
                _item_1.attachInfo = _tmpAttachInfo;
                final String _tmpClientName;
                if (_cursor.isNull(_cursorIndexOfClientName)) {
                    _tmpClientName = null;
                } else {
                    _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                }
                _item_1.clientName = _tmpClientName;
                final String _tmpClientPhone;
                if (_cursor.isNull(_cursorIndexOfClientPhone)) {
                    _tmpClientPhone = null;
                } else {
                    _tmpClientPhone = _cursor.getString(_cursorIndexOfClientPhone);
                }
                _item_1.clientPhone = _tmpClientPhone;
                final String _tmpClientEmail;
                if (_cursor.isNull(_cursorIndexOfClientEmail)) {
                    _tmpClientEmail = null;
                } else {
                    _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
                }
                _item_1.clientEmail = _tmpClientEmail;
                final String _tmpClientAddressLine1;
                if (_cursor.isNull(_cursorIndexOfClientAddressLine1)) {
                    _tmpClientAddressLine1 = null;
                } else {
                    _tmpClientAddressLine1 = _cursor.getString(_cursorIndexOfClientAddressLine1);
                }
                _item_1.clientAddressLine1 = _tmpClientAddressLine1;
                final String _tmpClientAddressLine2;
                if (_cursor.isNull(_cursorIndexOfClientAddressLine2)) {
                    _tmpClientAddressLine2 = null;
                } else {
                    _tmpClientAddressLine2 = _cursor.getString(_cursorIndexOfClientAddressLine2);
                }
                _item_1.clientAddressLine2 = _tmpClientAddressLine2;
                final String _tmpClientShippingLine1;
                if (_cursor.isNull(_cursorIndexOfClientShippingLine1)) {
                    _tmpClientShippingLine1 = null;
                } else {
                    _tmpClientShippingLine1 = _cursor.getString(_cursorIndexOfClientShippingLine1);
                }
                _item_1.clientShippingLine1 = _tmpClientShippingLine1;
                final String _tmpClientShippingLine2;
                if (_cursor.isNull(_cursorIndexOfClientShippingLine2)) {
                    _tmpClientShippingLine2 = null;
                } else {
                    _tmpClientShippingLine2 = _cursor.getString(_cursorIndexOfClientShippingLine2);
                }
                _item_1.clientShippingLine2 = _tmpClientShippingLine2;
                final String _tmpClientDetail;
                if (_cursor.isNull(_cursorIndexOfClientDetail)) {
                    _tmpClientDetail = null;
                } else {
                    _tmpClientDetail = _cursor.getString(_cursorIndexOfClientDetail);
                }
                _item_1.clientDetail = _tmpClientDetail;
                final String _tmpBusinessName;
                if (_cursor.isNull(_cursorIndexOfBusinessName)) {
                    _tmpBusinessName = null;
                } else {
                    _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
                }
                _item_1.businessName = _tmpBusinessName;
                final String _tmpBusinessPhone;
                if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
                    _tmpBusinessPhone = null;
                } else {
                    _tmpBusinessPhone = _cursor.getString(_cursorIndexOfBusinessPhone);
                }
                _item_1.businessPhone = _tmpBusinessPhone;
                final String _tmpBusinessEmail;
                if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
                    _tmpBusinessEmail = null;
                } else {
                    _tmpBusinessEmail = _cursor.getString(_cursorIndexOfBusinessEmail);
                }
                _item_1.businessEmail = _tmpBusinessEmail;
                final String _tmpBusinessAddressLine1;
                if (_cursor.isNull(_cursorIndexOfBusinessAddressLine1)) {
                    _tmpBusinessAddressLine1 = null;
                } else {
                    _tmpBusinessAddressLine1 = _cursor.getString(_cursorIndexOfBusinessAddressLine1);
                }
                _item_1.businessAddressLine1 = _tmpBusinessAddressLine1;
                final String _tmpBusinessAddressLine2;
                if (_cursor.isNull(_cursorIndexOfBusinessAddressLine2)) {
                    _tmpBusinessAddressLine2 = null;
                } else {
                    _tmpBusinessAddressLine2 = _cursor.getString(_cursorIndexOfBusinessAddressLine2);
                }
                _item_1.businessAddressLine2 = _tmpBusinessAddressLine2;
                final String _tmpBusinessWebsite;
                if (_cursor.isNull(_cursorIndexOfBusinessWebsite)) {
                    _tmpBusinessWebsite = null;
                } else {
                    _tmpBusinessWebsite = _cursor.getString(_cursorIndexOfBusinessWebsite);
                }
                _item_1.businessWebsite = _tmpBusinessWebsite;
                final String _tmpBusinessPostalCode;
                if (_cursor.isNull(_cursorIndexOfBusinessPostalCode)) {
                    _tmpBusinessPostalCode = null;
                } else {
                    _tmpBusinessPostalCode = _cursor.getString(_cursorIndexOfBusinessPostalCode);
                }
                _item_1.businessPostalCode = _tmpBusinessPostalCode;
                final String _tmpBusinessLogo;
                if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
                    _tmpBusinessLogo = null;
                } else {
                    _tmpBusinessLogo = _cursor.getString(_cursorIndexOfBusinessLogo);
                }
                _item_1.businessLogo = _tmpBusinessLogo;
                final String _tmpBusinessTagLine;
                if (_cursor.isNull(_cursorIndexOfBusinessTagLine)) {
                    _tmpBusinessTagLine = null;
                } else {
                    _tmpBusinessTagLine = _cursor.getString(_cursorIndexOfBusinessTagLine);
                }
                _item_1.businessTagLine = _tmpBusinessTagLine;
                final String _tmpBusinessTableName;
                if (_cursor.isNull(_cursorIndexOfBusinessTableName)) {
                    _tmpBusinessTableName = null;
                } else {
                    _tmpBusinessTableName = _cursor.getString(_cursorIndexOfBusinessTableName);
                }
                _item_1.businessTableName = _tmpBusinessTableName;
                final int _tmpBusinessDueDays;
                _tmpBusinessDueDays = _cursor.getInt(_cursorIndexOfBusinessDueDays);
                _item_1.businessDueDays = _tmpBusinessDueDays;
                final int _tmpBusinessTemplateId;
                _tmpBusinessTemplateId = _cursor.getInt(_cursorIndexOfBusinessTemplateId);
                _item_1.businessTemplateId = _tmpBusinessTemplateId;
                final int _tmpBusinessDateFormat;
                _tmpBusinessDateFormat = _cursor.getInt(_cursorIndexOfBusinessDateFormat);
                _item_1.businessDateFormat = _tmpBusinessDateFormat;
                final int _tmpBusinessNumFormat;
                _tmpBusinessNumFormat = _cursor.getInt(_cursorIndexOfBusinessNumFormat);
                _item_1.businessNumFormat = _tmpBusinessNumFormat;
                final int _tmpBusinessFractionDigits;
                _tmpBusinessFractionDigits = _cursor.getInt(_cursorIndexOfBusinessFractionDigits);
                _item_1.businessFractionDigits = _tmpBusinessFractionDigits;
                final String _tmpBusinessCountry;
                if (_cursor.isNull(_cursorIndexOfBusinessCountry)) {
                    _tmpBusinessCountry = null;
                } else {
                    _tmpBusinessCountry = _cursor.getString(_cursorIndexOfBusinessCountry);
                }
                _item_1.businessCountry = _tmpBusinessCountry;
                final String _tmpBusinessCurrencyCode;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencyCode)) {
                    _tmpBusinessCurrencyCode = null;
                } else {
                    _tmpBusinessCurrencyCode = _cursor.getString(_cursorIndexOfBusinessCurrencyCode);
                }
                _item_1.businessCurrencyCode = _tmpBusinessCurrencyCode;
                final String _tmpBusinessCurrencySymbol;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbol)) {
                    _tmpBusinessCurrencySymbol = null;
                } else {
                    _tmpBusinessCurrencySymbol = _cursor.getString(_cursorIndexOfBusinessCurrencySymbol);
                }
                _item_1.businessCurrencySymbol = _tmpBusinessCurrencySymbol;
                final String _tmpBusinessCurrencySymbolFull;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbolFull)) {
                    _tmpBusinessCurrencySymbolFull = null;
                } else {
                    _tmpBusinessCurrencySymbolFull = _cursor.getString(_cursorIndexOfBusinessCurrencySymbolFull);
                }
                _item_1.businessCurrencySymbolFull = _tmpBusinessCurrencySymbolFull;
                final String _tmpBusinessThemeColor;
                if (_cursor.isNull(_cursorIndexOfBusinessThemeColor)) {
                    _tmpBusinessThemeColor = null;
                } else {
                    _tmpBusinessThemeColor = _cursor.getString(_cursorIndexOfBusinessThemeColor);
                }
                _item_1.businessThemeColor = _tmpBusinessThemeColor;
                final int _tmpBusinessBackAlign;
                _tmpBusinessBackAlign = _cursor.getInt(_cursorIndexOfBusinessBackAlign);
                _item_1.businessBackAlign = _tmpBusinessBackAlign;
                final String _tmpBusinessBackRes;
                if (_cursor.isNull(_cursorIndexOfBusinessBackRes)) {
                    _tmpBusinessBackRes = null;
                } else {
                    _tmpBusinessBackRes = _cursor.getString(_cursorIndexOfBusinessBackRes);
                }
                _item_1.businessBackRes = _tmpBusinessBackRes;
                final float _tmpBusinessSignSize;
                // businessSignSize is the only floating-point column and is read as a float.
                _tmpBusinessSignSize = _cursor.getFloat(_cursorIndexOfBusinessSignSize);
                _item_1.businessSignSize = _tmpBusinessSignSize;
                final boolean _tmpMadeInvoice;
                final int _tmp_3;
                // madeInvoice is stored as an integer. Any non-zero value reads as true, and 0
                // reads as false.
                _tmp_3 = _cursor.getInt(_cursorIndexOfMadeInvoice);
                _tmpMadeInvoice = _tmp_3 != 0;
                _item_1.madeInvoice = _tmpMadeInvoice;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _item_1.status = _tmpStatus;
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _item_1.language = _tmpLanguage;
                // Each row gets its own new entity, so list elements share no state.
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // This runs on both normal return and exception. The cursor is closed first, then the
            // statement is released.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up one estimate by createTime, which this query uses as the estimate's key. Returns
     * null when no row matches.
     */
    @Override
    public final EstimateEntity getEstimateById(long estimateId) {
        // If several rows share a createTime, sorting by createDate descending and reading only
        // the first row returns the one with the latest createDate.
        final String _sql = "SELECT * FROM estimate WHERE (createTime = ?) ORDER BY createDate DESC";
        final o_2 _statement = o_2.Q(1, _sql);
        _statement.A(1, estimateId);
        this.database.b();
        final Cursor _cursor = this.database.j(_statement);
        try {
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
            // Only the first row is mapped; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new EstimateEntity();
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.createTime = _tmpCreateTime;
                final long _tmpBusinessId;
                _tmpBusinessId = _cursor.getLong(_cursorIndexOfBusinessId);
                _result.businessId = _tmpBusinessId;
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _result.updateTime = _tmpUpdateTime;
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _result.name = _tmpName;
                final String _tmpNamePrefix;
                if (_cursor.isNull(_cursorIndexOfNamePrefix)) {
                    _tmpNamePrefix = null;
                } else {
                    _tmpNamePrefix = _cursor.getString(_cursorIndexOfNamePrefix);
                }
                _result.namePrefix = _tmpNamePrefix;
                final String _tmpNameSuffix;
                if (_cursor.isNull(_cursorIndexOfNameSuffix)) {
                    _tmpNameSuffix = null;
                } else {
                    _tmpNameSuffix = _cursor.getString(_cursorIndexOfNameSuffix);
                }
                _result.nameSuffix = _tmpNameSuffix;
                final long _tmpCreateDate;
                _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                _result.createDate = _tmpCreateDate;
                final long _tmpDueDate;
                _tmpDueDate = _cursor.getLong(_cursorIndexOfDueDate);
                _result.dueDate = _tmpDueDate;
                final String _tmpPo;
                if (_cursor.isNull(_cursorIndexOfPo)) {
                    _tmpPo = null;
                } else {
                    _tmpPo = _cursor.getString(_cursorIndexOfPo);
                }
                _result.po = _tmpPo;
                final String _tmpSignature;
                if (_cursor.isNull(_cursorIndexOfSignature)) {
                    _tmpSignature = null;
                } else {
                    _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
                }
                _result.signature = _tmpSignature;
                final String _tmpTaxName;
                if (_cursor.isNull(_cursorIndexOfTaxName)) {
                    _tmpTaxName = null;
                } else {
                    _tmpTaxName = _cursor.getString(_cursorIndexOfTaxName);
                }
                _result.taxName = _tmpTaxName;
                final String _tmpTaxValue;
                if (_cursor.isNull(_cursorIndexOfTaxValue)) {
                    _tmpTaxValue = null;
                } else {
                    _tmpTaxValue = _cursor.getString(_cursorIndexOfTaxValue);
                }
                _result.taxValue = _tmpTaxValue;
                final String _tmpTaxTotalValue;
                if (_cursor.isNull(_cursorIndexOfTaxTotalValue)) {
                    _tmpTaxTotalValue = null;
                } else {
                    _tmpTaxTotalValue = _cursor.getString(_cursorIndexOfTaxTotalValue);
                }
                _result.taxTotalValue = _tmpTaxTotalValue;
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                _result.taxType = _tmpTaxType;
                final String _tmpDiscountName;
                if (_cursor.isNull(_cursorIndexOfDiscountName)) {
                    _tmpDiscountName = null;
                } else {
                    _tmpDiscountName = _cursor.getString(_cursorIndexOfDiscountName);
                }
                _result.discountName = _tmpDiscountName;
                final String _tmpDiscountValue;
                if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
                    _tmpDiscountValue = null;
                } else {
                    _tmpDiscountValue = _cursor.getString(_cursorIndexOfDiscountValue);
                }
                _result.discountValue = _tmpDiscountValue;
                final String _tmpDiscountTotalValue;
                if (_cursor.isNull(_cursorIndexOfDiscountTotalValue)) {
                    _tmpDiscountTotalValue = null;
                } else {
                    _tmpDiscountTotalValue = _cursor.getString(_cursorIndexOfDiscountTotalValue);
                }
                _result.discountTotalValue = _tmpDiscountTotalValue;
                final int _tmpDiscountType;
                _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                _result.discountType = _tmpDiscountType;
                final String _tmpShippingValue;
                if (_cursor.isNull(_cursorIndexOfShippingValue)) {
                    _tmpShippingValue = null;
                } else {
                    _tmpShippingValue = _cursor.getString(_cursorIndexOfShippingValue);
                }
                _result.shippingValue = _tmpShippingValue;
                final String _tmpSubtotal;
                if (_cursor.isNull(_cursorIndexOfSubtotal)) {
                    _tmpSubtotal = null;
                } else {
                    _tmpSubtotal = _cursor.getString(_cursorIndexOfSubtotal);
                }
                _result.subtotal = _tmpSubtotal;
                final String _tmpTotal;
                if (_cursor.isNull(_cursorIndexOfTotal)) {
                    _tmpTotal = null;
                } else {
                    _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
                }
                _result.total = _tmpTotal;
                final String _tmpItemsInfo;
                if (_cursor.isNull(_cursorIndexOfItemsInfo)) {
                    _tmpItemsInfo = null;
                } else {
                    _tmpItemsInfo = _cursor.getString(_cursorIndexOfItemsInfo);
                }
                _result.itemsInfo = _tmpItemsInfo;
                final String _tmpTermsInfo;
                if (_cursor.isNull(_cursorIndexOfTermsInfo)) {
                    _tmpTermsInfo = null;
                } else {
                    _tmpTermsInfo = _cursor.getString(_cursorIndexOfTermsInfo);
                }
                _result.termsInfo = _tmpTermsInfo;
                final String _tmpPaymentInfo;
                if (_cursor.isNull(_cursorIndexOfPaymentInfo)) {
                    _tmpPaymentInfo = null;
                } else {
                    _tmpPaymentInfo = _cursor.getString(_cursorIndexOfPaymentInfo);
                }
                _result.paymentInfo = _tmpPaymentInfo;
                final String _tmpTaxInfo;
                if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
                    _tmpTaxInfo = null;
                } else {
                    _tmpTaxInfo = _cursor.getString(_cursorIndexOfTaxInfo);
                }
                _result.taxInfo = _tmpTaxInfo;
                final String _tmpAttachInfo;
                if (_cursor.isNull(_cursorIndexOfAttachInfo)) {
                    _tmpAttachInfo = null;
                } else {
                    _tmpAttachInfo = _cursor.getString(_cursorIndexOfAttachInfo);
                }
                _result.attachInfo = _tmpAttachInfo;
                final String _tmpClientName;
                if (_cursor.isNull(_cursorIndexOfClientName)) {
                    _tmpClientName = null;
                } else {
                    _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
                }
                _result.clientName = _tmpClientName;
                final String _tmpClientPhone;
                if (_cursor.isNull(_cursorIndexOfClientPhone)) {
                    _tmpClientPhone = null;
                } else {
                    _tmpClientPhone = _cursor.getString(_cursorIndexOfClientPhone);
                }
                _result.clientPhone = _tmpClientPhone;
                final String _tmpClientEmail;
                if (_cursor.isNull(_cursorIndexOfClientEmail)) {
                    _tmpClientEmail = null;
                } else {
                    _tmpClientEmail = _cursor.getString(_cursorIndexOfClientEmail);
                }
                _result.clientEmail = _tmpClientEmail;
                final String _tmpClientAddressLine1;
                if (_cursor.isNull(_cursorIndexOfClientAddressLine1)) {
                    _tmpClientAddressLine1 = null;
                } else {
                    _tmpClientAddressLine1 = _cursor.getString(_cursorIndexOfClientAddressLine1);
                }
                _result.clientAddressLine1 = _tmpClientAddressLine1;
                final String _tmpClientAddressLine2;
                if (_cursor.isNull(_cursorIndexOfClientAddressLine2)) {
                    _tmpClientAddressLine2 = null;
                } else {
                    _tmpClientAddressLine2 = _cursor.getString(_cursorIndexOfClientAddressLine2);
                }
                _result.clientAddressLine2 = _tmpClientAddressLine2;
                final String _tmpClientShippingLine1;
                if (_cursor.isNull(_cursorIndexOfClientShippingLine1)) {
                    _tmpClientShippingLine1 = null;
                } else {
                    _tmpClientShippingLine1 = _cursor.getString(_cursorIndexOfClientShippingLine1);
                }
                _result.clientShippingLine1 = _tmpClientShippingLine1;
                final String _tmpClientShippingLine2;
                if (_cursor.isNull(_cursorIndexOfClientShippingLine2)) {
                    _tmpClientShippingLine2 = null;
                } else {
                    _tmpClientShippingLine2 = _cursor.getString(_cursorIndexOfClientShippingLine2);
                }
                _result.clientShippingLine2 = _tmpClientShippingLine2;
                final String _tmpClientDetail;
                if (_cursor.isNull(_cursorIndexOfClientDetail)) {
                    _tmpClientDetail = null;
                } else {
                    _tmpClientDetail = _cursor.getString(_cursorIndexOfClientDetail);
                }
                _result.clientDetail = _tmpClientDetail;
                final String _tmpBusinessName;
                if (_cursor.isNull(_cursorIndexOfBusinessName)) {
                    _tmpBusinessName = null;
                } else {
                    _tmpBusinessName = _cursor.getString(_cursorIndexOfBusinessName);
                }
                _result.businessName = _tmpBusinessName;
                final String _tmpBusinessPhone;
                if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
                    _tmpBusinessPhone = null;
                } else {
                    _tmpBusinessPhone = _cursor.getString(_cursorIndexOfBusinessPhone);
                }
                _result.businessPhone = _tmpBusinessPhone;
                final String _tmpBusinessEmail;
                if (_cursor.isNull(_cursorIndexOfBusinessEmail)) {
                    _tmpBusinessEmail = null;
                } else {
                    _tmpBusinessEmail = _cursor.getString(_cursorIndexOfBusinessEmail);
                }
                _result.businessEmail = _tmpBusinessEmail;
                final String _tmpBusinessAddressLine1;
                if (_cursor.isNull(_cursorIndexOfBusinessAddressLine1)) {
                    _tmpBusinessAddressLine1 = null;
                } else {
                    _tmpBusinessAddressLine1 = _cursor.getString(_cursorIndexOfBusinessAddressLine1);
                }
                _result.businessAddressLine1 = _tmpBusinessAddressLine1;
                final String _tmpBusinessAddressLine2;
                if (_cursor.isNull(_cursorIndexOfBusinessAddressLine2)) {
                    _tmpBusinessAddressLine2 = null;
                } else {
                    _tmpBusinessAddressLine2 = _cursor.getString(_cursorIndexOfBusinessAddressLine2);
                }
                _result.businessAddressLine2 = _tmpBusinessAddressLine2;
                final String _tmpBusinessWebsite;
                if (_cursor.isNull(_cursorIndexOfBusinessWebsite)) {
                    _tmpBusinessWebsite = null;
                } else {
                    _tmpBusinessWebsite = _cursor.getString(_cursorIndexOfBusinessWebsite);
                }
                _result.businessWebsite = _tmpBusinessWebsite;
                final String _tmpBusinessPostalCode;
                if (_cursor.isNull(_cursorIndexOfBusinessPostalCode)) {
                    _tmpBusinessPostalCode = null;
                } else {
                    _tmpBusinessPostalCode = _cursor.getString(_cursorIndexOfBusinessPostalCode);
                }
                _result.businessPostalCode = _tmpBusinessPostalCode;
                final String _tmpBusinessLogo;
                if (_cursor.isNull(_cursorIndexOfBusinessLogo)) {
                    _tmpBusinessLogo = null;
                } else {
                    _tmpBusinessLogo = _cursor.getString(_cursorIndexOfBusinessLogo);
                }
                _result.businessLogo = _tmpBusinessLogo;
                final String _tmpBusinessTagLine;
                if (_cursor.isNull(_cursorIndexOfBusinessTagLine)) {
                    _tmpBusinessTagLine = null;
                } else {
                    _tmpBusinessTagLine = _cursor.getString(_cursorIndexOfBusinessTagLine);
                }
                _result.businessTagLine = _tmpBusinessTagLine;
                final String _tmpBusinessTableName;
                if (_cursor.isNull(_cursorIndexOfBusinessTableName)) {
                    _tmpBusinessTableName = null;
                } else {
                    _tmpBusinessTableName = _cursor.getString(_cursorIndexOfBusinessTableName);
                }
                _result.businessTableName = _tmpBusinessTableName;
                final int _tmpBusinessDueDays;
                _tmpBusinessDueDays = _cursor.getInt(_cursorIndexOfBusinessDueDays);
                _result.businessDueDays = _tmpBusinessDueDays;
                final int _tmpBusinessTemplateId;
                _tmpBusinessTemplateId = _cursor.getInt(_cursorIndexOfBusinessTemplateId);
                _result.businessTemplateId = _tmpBusinessTemplateId;
                final int _tmpBusinessDateFormat;
                _tmpBusinessDateFormat = _cursor.getInt(_cursorIndexOfBusinessDateFormat);
                _result.businessDateFormat = _tmpBusinessDateFormat;
                final int _tmpBusinessNumFormat;
                _tmpBusinessNumFormat = _cursor.getInt(_cursorIndexOfBusinessNumFormat);
                _result.businessNumFormat = _tmpBusinessNumFormat;
                final int _tmpBusinessFractionDigits;
                _tmpBusinessFractionDigits = _cursor.getInt(_cursorIndexOfBusinessFractionDigits);
                _result.businessFractionDigits = _tmpBusinessFractionDigits;
                final String _tmpBusinessCountry;
                if (_cursor.isNull(_cursorIndexOfBusinessCountry)) {
                    _tmpBusinessCountry = null;
                } else {
                    _tmpBusinessCountry = _cursor.getString(_cursorIndexOfBusinessCountry);
                }
                _result.businessCountry = _tmpBusinessCountry;
                final String _tmpBusinessCurrencyCode;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencyCode)) {
                    _tmpBusinessCurrencyCode = null;
                } else {
                    _tmpBusinessCurrencyCode = _cursor.getString(_cursorIndexOfBusinessCurrencyCode);
                }
                _result.businessCurrencyCode = _tmpBusinessCurrencyCode;
                final String _tmpBusinessCurrencySymbol;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbol)) {
                    _tmpBusinessCurrencySymbol = null;
                } else {
                    _tmpBusinessCurrencySymbol = _cursor.getString(_cursorIndexOfBusinessCurrencySymbol);
                }
                _result.businessCurrencySymbol = _tmpBusinessCurrencySymbol;
                final String _tmpBusinessCurrencySymbolFull;
                if (_cursor.isNull(_cursorIndexOfBusinessCurrencySymbolFull)) {
                    _tmpBusinessCurrencySymbolFull = null;
                } else {
                    _tmpBusinessCurrencySymbolFull = _cursor.getString(_cursorIndexOfBusinessCurrencySymbolFull);
                }
                _result.businessCurrencySymbolFull = _tmpBusinessCurrencySymbolFull;
                final String _tmpBusinessThemeColor;
                if (_cursor.isNull(_cursorIndexOfBusinessThemeColor)) {
                    _tmpBusinessThemeColor = null;
                } else {
                    _tmpBusinessThemeColor = _cursor.getString(_cursorIndexOfBusinessThemeColor);
                }
                _result.businessThemeColor = _tmpBusinessThemeColor;
                final int _tmpBusinessBackAlign;
                _tmpBusinessBackAlign = _cursor.getInt(_cursorIndexOfBusinessBackAlign);
                _result.businessBackAlign = _tmpBusinessBackAlign;
                final String _tmpBusinessBackRes;
                if (_cursor.isNull(_cursorIndexOfBusinessBackRes)) {
                    _tmpBusinessBackRes = null;
                } else {
                    _tmpBusinessBackRes = _cursor.getString(_cursorIndexOfBusinessBackRes);
                }
                _result.businessBackRes = _tmpBusinessBackRes;
                final float _tmpBusinessSignSize;
                _tmpBusinessSignSize = _cursor.getFloat(_cursorIndexOfBusinessSignSize);
                _result.businessSignSize = _tmpBusinessSignSize;
                final boolean _tmpMadeInvoice;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMadeInvoice);
                _tmpMadeInvoice = _tmp != 0;
                _result.madeInvoice = _tmpMadeInvoice;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                _result.status = _tmpStatus;
                final String _tmpLanguage;
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null;
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
                }
                _result.language = _tmpLanguage;
            } else {
                // When no row matches, null is returned rather than an empty entity, so callers
                // must check for it.
                _result = null;
            }
            return _result;
        } finally {
            // This runs whether mapping succeeds or throws. The cursor is closed before the
            // statement is released.
            _cursor.close();
            _statement.release();
        }
    }
}
