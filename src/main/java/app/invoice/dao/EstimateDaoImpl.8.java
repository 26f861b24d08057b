package app.invoice.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

import x0.o_2;
import z0.b_2;

/**
 * Invoice data access: selects invoices for a business by status, due date,
 * client and search text, and turns each matching row into an invoice entity.
 */
public final class EstimateDaoImpl implements InvoiceDao {
    public final RoomDatabase database;

    // 按发票状态查找符合条件的发票/账单
    @Override
    public ArrayList getInvoiceByCondition(long businessId, int[] status, int expire, long today, boolean otherFlag, String itemKey, boolean clientFlag, String clientName, long startDay, long endDay) {
        // The SQL is built per call because the IN list needs one placeholder per status. status
        // must not be null, since its length is read straight away. An empty array yields "IN()",
        // which SQLite accepts and which matches no row, so the result is then an empty list.
        StringBuilder b = new StringBuilder();
        b.append("SELECT * FROM invoice WHERE (businessId = ?) AND status IN(");
        // Commas go only between placeholders. Three statuses give "?,?,?".
        for (int i = 0, len = status.length; i < len; i++) {
            b.append("?");
            if (i < len - 1) b.append(",");
        }
        // The first CASE picks the due-date rule from expire. 1 keeps invoices not yet due
        // (dueDate on or after today) or with dueDate 0, so 0 acts as "no due date". 2 keeps
        // invoices past due that have a due date set. Any other value keeps every row with dueDate
        // >= 0. With today = 100, a dueDate of 100 passes under 1 and fails under 2. The second
        // CASE picks the client and search rule. Both range ends on createDate are inclusive.
        b.append(")")
                .append(" AND CASE WHEN ? == 1 THEN (dueDate >= ? OR dueDate == 0)")
                .append(" WHEN ? == 2 THEN (dueDate < ? AND dueDate > 0)")
                .append(" ELSE dueDate >= 0 END AND CASE WHEN ? & ? THEN (clientName = ? AND (name like '%' || ? || '%' OR clientName like '%' || ? || '%'))")
                .append(" WHEN ? THEN (clientName = ?) ELSE (name like '%' || ? || '%' OR clientName like '%' || ? || '%') END")
                .append(" AND (createDate BETWEEN ? AND ?) ORDER BY createDate DESC");
        final String _sql = b.toString();
        // This must equal the number of ? marks in _sql. That is 1 for businessId, one per status,
        // then 15: 4 in the due-date CASE, 9 in the client/search CASE and 2 for the date range.
        // With three statuses it is 1 + 3 + 15 = 19.
        final int _argCount = 1 + status.length + 3 + 3 + 9;
        final o_2 _statement = o_2.Q(_argCount, _sql);
        // Position 1 is businessId. Positions 2 through status.length + 1 hold the statuses in
        // array order.
        int _argIndex = 1;
        _statement.A(_argIndex, businessId);
        _argIndex = 2;
        for (int _i : status) {
            _statement.A(_argIndex, _i);
            _argIndex++;
        }
        // Positions are 1-based and follow the order of the ? marks in the SQL text. After the
        // statuses, each position is 1 + status.length + k, with k running 1..15. With three
        // statuses, k = 1 is position 5 and k = 15 is position 19. Adding, removing or moving a ?
        // in the SQL means renumbering every later k here.
        _argIndex = 1 + status.length + 1;
        // expire and today each appear twice because each WHEN branch of the due-date CASE has its
        // own placeholders. The two pairs must carry the same values.
        _statement.A(_argIndex, expire);
        _argIndex = 1 + status.length + 2;
        _statement.A(_argIndex, today);
        _argIndex = 1 + status.length + 3;
        _statement.A(_argIndex, expire);
        _argIndex = 1 + status.length + 4;
        _statement.A(_argIndex, today);
        _argIndex = 1 + status.length + 5;
        // k = 5 and 6 fill "? & ?" with clientFlag then otherFlag as 1 or 0. The bitwise AND is 1
        // only when both are true. In that case rows must match clientName exactly and also
        // contain the search text in name or clientName.
        _statement.A(_argIndex, clientFlag ? 1 : 0);
        _argIndex = 1 + status.length + 6;
        _statement.A(_argIndex, otherFlag ? 1 : 0);
        _argIndex = 1 + status.length + 7;
        // k = 7 is the exact clientName for the combined branch. If an SQL NULL reaches it,
        // "clientName = ?" is never true, so no row passes that branch.
        if (clientName == null)
            _statement.R(_argIndex);
        else
            _statement.i(_argIndex, clientName);
        // k = 8 and 9 carry the search text for the name and clientName LIKE patterns of the
        // combined branch. The text is not escaped, so % or _ inside itemKey act as wildcards. If
        // an SQL NULL reaches a pattern, the concatenation is NULL and that LIKE never matches.
        _argIndex = 1 + status.length + 8;
        if (itemKey == null)
            _statement.R(_argIndex);
        else
            _statement.i(_argIndex, itemKey);
        _argIndex = 1 + status.length + 9;
        if (itemKey == null)
            _statement.R(_argIndex);
        else
            _statement.i(_argIndex, itemKey);
        _argIndex = 1 + status.length + 10;
        // k = 10 is the second WHEN, reached only when not both flags are true. If clientFlag is
        // true here, rows match clientName exactly and itemKey is not used.
        _statement.A(_argIndex, clientFlag ? 1 : 0);
        _argIndex = 1 + status.length + 11;
        if (clientName == null)
            _statement.R(_argIndex);
        else
            _statement.i(_argIndex, clientName);
        // k = 12 and 13 serve the ELSE branch, used whenever clientFlag is false. There only the
        // search text filters, and clientName and otherFlag play no part.
        _argIndex = 1 + status.length + 12;
        if (itemKey == null)
            _statement.R(_argIndex);
        else
            _statement.i(_argIndex, itemKey);
        _argIndex = 1 + status.length + 13;
        if (itemKey == null)
            _statement.R(_argIndex);
        else
            _statement.i(_argIndex, itemKey);
        _argIndex = 1 + status.length + 14;
        // startDay and endDay bound createDate inclusively at both ends. If startDay is greater
        // than endDay, no row matches.
        _statement.A(_argIndex, startDay);
        _argIndex = 1 + status.length + 15;
        _statement.A(_argIndex, endDay);
        final RoomDatabase database = this.database;
        database.b();
        final Cursor _cursor = database.j(_statement);
        // The finally block closes the cursor whether the rows are read fully or a read throws
        // partway. The statement is then handled as well.
        try {
            // Column positions are looked up once by name before the loop. The per-row reads
            // therefore do not depend on the column order that SELECT * returns.
            final int _cursorIndexOfCreateTime = b_2.a(_cursor, "createTime");
            final int _cursorIndexOfBId = b_2.a(_cursor, "businessId");
            final int _cursorIndexOfUpdateTime = b_2.a(_cursor, "updateTime");
            final int _cursorIndexOfName = b_2.a(_cursor, "name");
            final int _cursorIndexOfPre = b_2.a(_cursor, "namePrefix");
            final int _cursorIndexOfSuf = b_2.a(_cursor, "nameSuffix");
            final int _cursorIndexOfCreateDay = b_2.a(_cursor, "createDate");
            final int _cursorIndexOfDueDay = b_2.a(_cursor, "dueDate");
            final int _cursorIndexOfPoNumber = b_2.a(_cursor, "po");
            final int _cursorIndexOfSign = b_2.a(_cursor, "signature");
            final int _cursorIndexOfTax = b_2.a(_cursor, "taxName");
            final int _cursorIndexOfTaxLabel = b_2.a(_cursor, "taxValue");
            final int _cursorIndexOfTaxAmount = b_2.a(_cursor, "taxTotalValue");
            final int _cursorIndexOfTaxType = b_2.a(_cursor, "taxType");
            final int _cursorIndexOfDiscount = b_2.a(_cursor, "discountName");
            final int _cursorIndexOfDiscountLabel = b_2.a(_cursor, "discountValue");
            final int _cursorIndexOfDiscountAmount = b_2.a(_cursor, "discountTotalValue");
            final int _cursorIndexOfDiscountType = b_2.a(_cursor, "discountType");
            final int _cursorIndexOfShipping = b_2.a(_cursor, "shippingValue");
            final int _cursorIndexOfSub = b_2.a(_cursor, "subtotal");
            final int _cursorIndexOfTotal = b_2.a(_cursor, "total");
            final int _cursorIndexOfPaidAmount = b_2.a(_cursor, "partlyTotal");
            final int _cursorIndexOfItems = b_2.a(_cursor, "itemsInfo");
            final int _cursorIndexOfTerms = b_2.a(_cursor, "termsInfo");
            final int _cursorIndexOfPayment = b_2.a(_cursor, "paymentInfo");
            final int _cursorIndexOfTaxInfo = b_2.a(_cursor, "taxInfo");
            final int _cursorIndexOfTAttachInfo = b_2.a(_cursor, "attachInfo");
            final int _cursorIndexOfCName = b_2.a(_cursor, "clientName");
            final int _cursorIndexOfCPhone = b_2.a(_cursor, "clientPhone");
            final int _cursorIndexOfCEmail = b_2.a(_cursor, "clientEmail");
            final int _cursorIndexOfCAddr1 = b_2.a(_cursor, "clientAddressLine1");
            final int _cursorIndexOfCAddr2 = b_2.a(_cursor, "clientAddressLine2");
            final int _cursorIndexOfCSAddr1 = b_2.a(_cursor, "clientShippingLine1");
            final int _cursorIndexOfCSAddr2 = b_2.a(_cursor, "clientShippingLine2");
            final int _cursorIndexOfCDetail = b_2.a(_cursor, "clientDetail");
            final int _cursorIndexOfBName = b_2.a(_cursor, "businessName");
            final int _cursorIndexOfBPhone = b_2.a(_cursor, "businessPhone");
            final int _cursorIndexOfBEmail = b_2.a(_cursor, "businessEmail");
            final int _cursorIndexOfBAddr1 = b_2.a(_cursor, "businessAddressLine1");
            final int _cursorIndexOfBAddr2 = b_2.a(_cursor, "businessAddressLine2");
            final int _cursorIndexOfBWebsite = b_2.a(_cursor, "businessWebsite");
            final int _cursorIndexOfBPostcode = b_2.a(_cursor, "businessPostalCode");
            final int _cursorIndexOfBLogoPath = b_2.a(_cursor, "businessLogo");
            final int _cursorIndexOfBSlogan = b_2.a(_cursor, "businessTagLine");
            final int _cursorIndexOfBTableName = b_2.a(_cursor, "businessTableName");
            final int _cursorIndexOfBDueDays = b_2.a(_cursor, "businessDueDays");
            final int _cursorIndexOfBTemplate = b_2.a(_cursor, "businessTemplateId");
            final int _cursorIndexOfBDateFormat = b_2.a(_cursor, "businessDateFormat");
            final int _cursorIndexOfBNumberFormat = b_2.a(_cursor, "businessNumFormat");
            final int _cursorIndexOfBDecimalDigits = b_2.a(_cursor, "businessFractionDigits");
            final int _cursorIndexOfBCountry = b_2.a(_cursor, "businessCountry");
            final int _cursorIndexOfBCurrencyCode = b_2.a(_cursor, "businessCurrencyCode");
            final int _cursorIndexOfBCurrencySymbol = b_2.a(_cursor, "businessCurrencySymbol");
            final int _cursorIndexOfBCurrencySymbolFull = b_2.a(_cursor, "businessCurrencySymbolFull");
            final int _cursorIndexOfBColor = b_2.a(_cursor, "businessThemeColor");
            final int _cursorIndexOfBBack = b_2.a(_cursor, "businessBackAlign");
            final int _cursorIndexOfBBackLogo = b_2.a(_cursor, "businessBackRes");
            final int _cursorIndexOfBSignScale = b_2.a(_cursor, "businessSignSize");
            final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
            final int _cursorIndexOfOpenTime = b_2.a(_cursor, "exportTimes");
            final int _cursorIndexOfLang = b_2.a(_cursor, "language");
            // The list is sized to the row count, so adding rows never grows it. Rows keep the
            // query's newest-createDate-first order. Rows that share a createDate come back in no
            // set order.
            final ArrayList<InvoiceEntity> _result = new ArrayList<>(_cursor.getCount());
            // The loop starts before the first row. With no matching rows it never runs, and an
            // empty list is returned, never null.
            while (_cursor.moveToNext()) {
                final InvoiceEntity _item;
                final long _tmpCreateTime;
                _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                final long _tmpBId;
                _tmpBId = _cursor.getLong(_cursorIndexOfBId);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                final String _tmpName;
                // Text columns are checked for SQL NULL first, so a NULL column becomes a Java
                // null field.
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpPre;
                if (_cursor.isNull(_cursorIndexOfPre)) {
                    _tmpPre = null;
                } else {
                    _tmpPre = _cursor.getString(_cursorIndexOfPre);
                }
                final String _tmpSuf;
                if (_cursor.isNull(_cursorIndexOfSuf)) {
                    _tmpSuf = null;
                } else {
                    _tmpSuf = _cursor.getString(_cursorIndexOfSuf);
                }
                final long _tmpCreateDay;
                _tmpCreateDay = _cursor.getLong(_cursorIndexOfCreateDay);
                final long _tmpDueDay;
                _tmpDueDay = _cursor.getLong(_cursorIndexOfDueDay);
                final String _tmpPoNumber;
                if (_cursor.isNull(_cursorIndexOfPoNumber)) {
                    _tmpPoNumber = null;
                } else {
                    _tmpPoNumber = _cursor.getString(_cursorIndexOfPoNumber);
                }
                final String _tmpSign;
                if (_cursor.isNull(_cursorIndexOfSign)) {
                    _tmpSign = null;
                } else {
                    _tmpSign = _cursor.getString(_cursorIndexOfSign);
                }
                final String _tmpTax;
                if (_cursor.isNull(_cursorIndexOfTax)) {
                    _tmpTax = null;
                } else {
                    _tmpTax = _cursor.getString(_cursorIndexOfTax);
                }
                final String _tmpTaxLabel;
                if (_cursor.isNull(_cursorIndexOfTaxLabel)) {
                    _tmpTaxLabel = null;
                } else {
                    _tmpTaxLabel = _cursor.getString(_cursorIndexOfTaxLabel);
                }
                final String _tmpTaxAmount;
                if (_cursor.isNull(_cursorIndexOfTaxAmount)) {
                    _tmpTaxAmount = null;
                } else {
                    _tmpTaxAmount = _cursor.getString(_cursorIndexOfTaxAmount);
                }
                // Whole-number and float columns are read with no NULL check, unlike the text
                // columns.
                final int _tmpTaxType;
                _tmpTaxType = _cursor.getInt(_cursorIndexOfTaxType);
                final String _tmpDiscount;
                if (_cursor.isNull(_cursorIndexOfDiscount)) {
                    _tmpDiscount = null;
                } else {
                    _tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
                }
                final String _tmpDiscountLabel;
                if (_cursor.isNull(_cursorIndexOfDiscountLabel)) {
                    _tmpDiscountLabel = null;
                } else {
                    _tmpDiscountLabel = _cursor.getString(_cursorIndexOfDiscountLabel);
                }
                final String _tmpDiscountAmount;
                if (_cursor.isNull(_cursorIndexOfDiscountAmount)) {
                    _tmpDiscountAmount = null;
                } else {
                    _tmpDiscountAmount = _cursor.getString(_cursorIndexOfDiscountAmount);
                }
                final int _tmpDiscountType;
                _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                final String _tmpShipping;
                if (_cursor.isNull(_cursorIndexOfShipping)) {
                    _tmpShipping = null;
                } else {
                    _tmpShipping = _cursor.getString(_cursorIndexOfShipping);
                }
                final String _tmpSub;
                if (_cursor.isNull(_cursorIndexOfSub)) {
                    _tmpSub = null;
                } else {
                    _tmpSub = _cursor.getString(_cursorIndexOfSub);
                }
                final String _tmpTotal;
                if (_cursor.isNull(_cursorIndexOfTotal)) {
                    _tmpTotal = null;
                } else {
                    _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
                }
                final String _tmpPaidAmount;
                if (_cursor.isNull(_cursorIndexOfPaidAmount)) {
                    _tmpPaidAmount = null;
                } else {
                    _tmpPaidAmount = _cursor.getString(_cursorIndexOfPaidAmount);
                }
                final String _tmpItems;
                if (_cursor.isNull(_cursorIndexOfItems)) {
                    _tmpItems = null;
                } else {
                    _tmpItems = _cursor.getString(_cursorIndexOfItems);
                }
                final String _tmpTerms;
                if (_cursor.isNull(_cursorIndexOfTerms)) {
                    _tmpTerms = null;
                } else {
                    _tmpTerms = _cursor.getString(_cursorIndexOfTerms);
                }
                final String _tmpPayment;
                if (_cursor.isNull(_cursorIndexOfPayment)) {
                    _tmpPayment = null;
                } else {
                    _tmpPayment = _cursor.getString(_cursorIndexOfPayment);
                }
                final String _tmpTaxInfo;
                if (_cursor.isNull(_cursorIndexOfTaxInfo)) {
                    _tmpTaxInfo = null;
                } else {
                    _tmpTaxInfo = _cursor.getString(_cursorIndexOfTaxInfo);
                }
                final String _tmpTAttachInfo;
                if (_cursor.isNull(_cursorIndexOfTAttachInfo)) {
                    _tmpTAttachInfo = null;
                } else {
                    _tmpTAttachInfo = _cursor.getString(_cursorIndexOfTAttachInfo);
                }
                final String _tmpCName;
                if (_cursor.isNull(_cursorIndexOfCName)) {
                    _tmpCName = null;
                } else {
                    _tmpCName = _cursor.getString(_cursorIndexOfCName);
                }
                final String _tmpCPhone;
                if (_cursor.isNull(_cursorIndexOfCPhone)) {
                    _tmpCPhone = null;
                } else {
                    _tmpCPhone = _cursor.getString(_cursorIndexOfCPhone);
                }
                final String _tmpCEmail;
                if (_cursor.isNull(_cursorIndexOfCEmail)) {
                    _tmpCEmail = null;
                } else {
                    _tmpCEmail = _cursor.getString(_cursorIndexOfCEmail);
                }
                final String _tmpCAddr1;
                if (_cursor.isNull(_cursorIndexOfCAddr1)) {
                    _tmpCAddr1 = null;
                } else {
                    _tmpCAddr1 = _cursor.getString(_cursorIndexOfCAddr1);
                }
                final String _tmpCAddr2;
                if (_cursor.isNull(_cursorIndexOfCAddr2)) {
                    _tmpCAddr2 = null;
                } else {
                    _tmpCAddr2 = _cursor.getString(_cursorIndexOfCAddr2);
                }
                final String _tmpCSAddr1;
                if (_cursor.isNull(_cursorIndexOfCSAddr1)) {
                    _tmpCSAddr1 = null;
                } else {
                    _tmpCSAddr1 = _cursor.getString(_cursorIndexOfCSAddr1);
                }
                final String _tmpCSAddr2;
                if (_cursor.isNull(_cursorIndexOfCSAddr2)) {
                    _tmpCSAddr2 = null;
                } else {
                    _tmpCSAddr2 = _cursor.getString(_cursorIndexOfCSAddr2);
                }
                final String _tmpCDetail;
                if (_cursor.isNull(_cursorIndexOfCDetail)) {
                    _tmpCDetail = null;
                } else {
                    _tmpCDetail = _cursor.getString(_cursorIndexOfCDetail);
                }
                final String _tmpBName;
                if (_cursor.isNull(_cursorIndexOfBName)) {
                    _tmpBName = null;
                } else {
                    _tmpBName = _cursor.getString(_cursorIndexOfBName);
                }
                final String _tmpBPhone;
                if (_cursor.isNull(_cursorIndexOfBPhone)) {
                    _tmpBPhone = null;
                } else {
                    _tmpBPhone = _cursor.getString(_cursorIndexOfBPhone);
                }
                final String _tmpBEmail;
                if (_cursor.isNull(_cursorIndexOfBEmail)) {
                    _tmpBEmail = null;
                } else {
                    _tmpBEmail = _cursor.getString(_cursorIndexOfBEmail);
                }
                final String _tmpBAddr1;
                if (_cursor.isNull(_cursorIndexOfBAddr1)) {
                    _tmpBAddr1 = null;
                } else {
                    _tmpBAddr1 = _cursor.getString(_cursorIndexOfBAddr1);
                }
                final String _tmpBAddr2;
                if (_cursor.isNull(_cursorIndexOfBAddr2)) {
                    _tmpBAddr2 = null;
                } else {
                    _tmpBAddr2 = _cursor.getString(_cursorIndexOfBAddr2);
                }
                final String _tmpBWebsite;
                if (_cursor.isNull(_cursorIndexOfBWebsite)) {
                    _tmpBWebsite = null;
                } else {
                    _tmpBWebsite = _cursor.getString(_cursorIndexOfBWebsite);
                }
                final String _tmpBPostcode;
                if (_cursor.isNull(_cursorIndexOfBPostcode)) {
                    _tmpBPostcode = null;
                } else {
                    _tmpBPostcode = _cursor.getString(_cursorIndexOfBPostcode);
                }
                final String _tmpBLogoPath;
                if (_cursor.isNull(_cursorIndexOfBLogoPath)) {
                    _tmpBLogoPath = null;
                } else {
                    _tmpBLogoPath = _cursor.getString(_cursorIndexOfBLogoPath);
                }
                final String _tmpBSlogan;
                if (_cursor.isNull(_cursorIndexOfBSlogan)) {
                    _tmpBSlogan = null;
                } else {
                    _tmpBSlogan = _cursor.getString(_cursorIndexOfBSlogan);
                }
                final String _tmpBTableName;
                if (_cursor.isNull(_cursorIndexOfBTableName)) {
                    _tmpBTableName = null;
                } else {
                    _tmpBTableName = _cursor.getString(_cursorIndexOfBTableName);
                }
                final int _tmpBDueDays;
                _tmpBDueDays = _cursor.getInt(_cursorIndexOfBDueDays);
                final int _tmpBTemplate;
                _tmpBTemplate = _cursor.getInt(_cursorIndexOfBTemplate);
                final int _tmpBDateFormat;
                _tmpBDateFormat = _cursor.getInt(_cursorIndexOfBDateFormat);
                final int _tmpBNumberFormat;
                _tmpBNumberFormat = _cursor.getInt(_cursorIndexOfBNumberFormat);
                final int _tmpBDecimalDigits;
                _tmpBDecimalDigits = _cursor.getInt(_cursorIndexOfBDecimalDigits);
                final String _tmpBCountry;
                if (_cursor.isNull(_cursorIndexOfBCountry)) {
                    _tmpBCountry = null;
                } else {
                    _tmpBCountry = _cursor.getString(_cursorIndexOfBCountry);
                }
                final String _tmpBCurrencyCode;
                if (_cursor.isNull(_cursorIndexOfBCurrencyCode)) {
                    _tmpBCurrencyCode = null;
                } else {
                    _tmpBCurrencyCode = _cursor.getString(_cursorIndexOfBCurrencyCode);
                }
                final String _tmpBCurrencySymbol;
                if (_cursor.isNull(_cursorIndexOfBCurrencySymbol)) {
                    _tmpBCurrencySymbol = null;
                } else {
                    _tmpBCurrencySymbol = _cursor.getString(_cursorIndexOfBCurrencySymbol);
                }
                final String _tmpBCurrencySymbolFull;
                if (_cursor.isNull(_cursorIndexOfBCurrencySymbolFull)) {
                    _tmpBCurrencySymbolFull = null;
                } else {
                    _tmpBCurrencySymbolFull = _cursor.getString(_cursorIndexOfBCurrencySymbolFull);
                }
                final String _tmpBColor;
                if (_cursor.isNull(_cursorIndexOfBColor)) {
                    _tmpBColor = null;
                } else {
                    _tmpBColor = _cursor.getString(_cursorIndexOfBColor);
                }
                final int _tmpBBack;
                _tmpBBack = _cursor.getInt(_cursorIndexOfBBack);
                final String _tmpBBackLogo;
                if (_cursor.isNull(_cursorIndexOfBBackLogo)) {
                    _tmpBBackLogo = null;
                } else {
                    _tmpBBackLogo = _cursor.getString(_cursorIndexOfBBackLogo);
                }
                // businessSignSize is the only column read as a float.
                final float _tmpBSignScale;
                _tmpBSignScale = _cursor.getFloat(_cursorIndexOfBSignScale);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final int _tmpOpenTime;
                _tmpOpenTime = _cursor.getInt(_cursorIndexOfOpenTime);
                final String _tmpLang;
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _tmpLang = null;
                } else {
                    _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }
                // Go by the column names here, not by the local names. _tmpOpenTime holds
                // exportTimes, _tmpTaxLabel holds taxValue, and _tmpPaidAmount holds partlyTotal.
                // Every column read above is copied to the entity field of the same name.
                _item = new InvoiceEntity();
                _item.createTime = _tmpCreateTime;
                _item.businessId = _tmpBId;
                _item.updateTime = _tmpUpdateTime;
                _item.name = _tmpName;
                _item.namePrefix = _tmpPre;
                _item.nameSuffix = _tmpSuf;
                _item.createDate = _tmpCreateDay;
                _item.dueDate = _tmpDueDay;
                _item.po = _tmpPoNumber;
                _item.signature = _tmpSign;
                _item.taxName = _tmpTax;
                _item.taxValue = _tmpTaxLabel;
                _item.taxTotalValue = _tmpTaxAmount;
                _item.taxType = _tmpTaxType;
                _item.discountName = _tmpDiscount;
                _item.discountValue = _tmpDiscountLabel;
                _item.discountTotalValue = _tmpDiscountAmount;
                _item.discountType = _tmpDiscountType;
                _item.shippingValue = _tmpShipping;
                _item.subtotal = _tmpSub;
                _item.total = _tmpTotal;
                _item.partlyTotal = _tmpPaidAmount;
                _item.itemsInfo = _tmpItems;
                _item.termsInfo = _tmpTerms;
                _item.paymentInfo = _tmpPayment;
                _item.taxInfo = _tmpTaxInfo;
                _item.attachInfo = _tmpTAttachInfo;
                _item.clientName = _tmpCName;
                _item.clientPhone = _tmpCPhone;
                _item.clientEmail = _tmpCEmail;
                _item.clientAddressLine1 = _tmpCAddr1;
                _item.clientAddressLine2 = _tmpCAddr2;
                _item.clientShippingLine1 = _tmpCSAddr1;
                _item.clientShippingLine2 = _tmpCSAddr2;
                _item.clientDetail = _tmpCDetail;
                _item.businessName = _tmpBName;
                _item.businessPhone = _tmpBPhone;
                _item.businessEmail = _tmpBEmail;
                _item.businessAddressLine1 = _tmpBAddr1;
                _item.businessAddressLine2 = _tmpBAddr2;
                _item.businessWebsite = _tmpBWebsite;
                _item.businessPostalCode = _tmpBPostcode;
                _item.businessLogo = _tmpBLogoPath;
                _item.businessTagLine = _tmpBSlogan;
                _item.businessTableName = _tmpBTableName;
                _item.businessDueDays = _tmpBDueDays;
                _item.businessTemplateId = _tmpBTemplate;
                _item.businessDateFormat = _tmpBDateFormat;
                _item.businessNumFormat = _tmpBNumberFormat;
                _item.businessFractionDigits = _tmpBDecimalDigits;
                _item.businessCountry = _tmpBCountry;
                _item.businessCurrencyCode = _tmpBCurrencyCode;
                _item.businessCurrencySymbol = _tmpBCurrencySymbol;
                _item.businessCurrencySymbolFull = _tmpBCurrencySymbolFull;
                _item.businessThemeColor = _tmpBColor;
                _item.businessBackAlign = _tmpBBack;
                _item.businessBackRes = _tmpBBackLogo;
                _item.businessSignSize = _tmpBSignScale;
                _item.status = _tmpStatus;
                _item.exportTimes = _tmpOpenTime;
                _item.language = _tmpLang;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
