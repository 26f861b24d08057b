/*
 * Builds the Room open helper that creates, checks and opens the SQLite database behind
 * InvoiceDatabase, and hands out one shared DAO. createOpenHelper() wraps an anonymous delegate in
 * a RoomOpenHelper. The delegate's createAllTables() issues the ten CREATE statements and records
 * the identity hash, and onValidateSchema() compares each table found in the database with a
 * column description held in code. onOpen() stores the opened database and starts the invalidation
 * tracker, whose table list comes from createInvalidationTracker(). The same ten table names
 * appear in four places: the tracker, the CREATE statements, dropAllTables() and clearAllTables().
 * A change to one table must reach the CREATE statement and its validation map together.
 */
package com.cyveria.invoice.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.invoice.dao.EstimateDaoImpl;
import app.invoice.dao.InvoiceDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database class for the ten tables business, client, items, tax, payment, terms, signature,
 * attachment, invoice and estimate. It builds their schema callback in createOpenHelper() and hands out the
 * InvoiceDao.
 */
public final class InvoiceDatabase_Impl extends InvoiceDatabase {
    /**
     * The one DAO instance shared by every caller of getInvoiceDao(), null until the first call.
     * It is volatile so the unlocked read in getInvoiceDao() sees an object that another thread
     * fully built and stored under the lock.
     */
    public volatile EstimateDaoImpl _invoiceDao;

    /**
     * Lists the same ten table names as the CREATE statements in createOpenHelper(), in the same order. The two
     * maps passed in are new and empty on every call.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The first map gives the tracker its shadow-table mappings and the second gives its
        // views. Both stay empty, so the tracker watches only the plain table names listed on the
        // next line.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // These names must match the tables created in createAllTables(). A table missing from
        // this list is not watched, so observers of that table are not told when its rows change.
        return new InvalidationTracker(this, hashMap, hashMap2, "business", "client", "items", "tax", "payment", "terms", "signature", "attachment", "invoice", "estimate");
    }

    /**
     * Builds the open helper around the create and check callback, then rejects a configuration
     * without a context. The configuration's open helper factory then builds the helper.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The callback below has two parts. createAllTables() creates every table, and onValidateSchema() compares each table's
        // columns against the descriptions built there. Both must change together whenever a table
        // changes.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            // Creates every table and stores the schema identity hash.
            @Override
            public final void createAllTables(SupportSQLiteDatabase supportDatabase) {
                // IF NOT EXISTS makes each statement do nothing when the table already exists, so
                // an existing table keeps its old columns. A column added to one of these
                // statements appears only in newly created databases, and onValidateSchema() would then see the
                // older column set and report that table as a mismatch.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `business` (`createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `name` TEXT, `phone` TEXT, `email` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `website` TEXT, `postalCode` TEXT, `logo` TEXT, `tagLine` TEXT, `InvoicePrefix` TEXT, `InvoiceSuffix` TEXT, `estimatePrefix` TEXT, `estimateSuffix` TEXT, `invoiceName` TEXT, `estimateName` TEXT, `dueDays` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `dateFormat` INTEGER NOT NULL, `numFormat` INTEGER NOT NULL, `fractionDigits` INTEGER NOT NULL, `country` TEXT, `currencyCode` TEXT, `currencySymbol` TEXT, `currencySymbolFull` TEXT, `themeColor` TEXT, `backAlign` INTEGER NOT NULL, `backRes` TEXT, `signSize` REAL NOT NULL, `vip` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                // Like every table after business, client has a NOT NULL businessId column with no
                // foreign key clause. This matches the empty foreign key set that
                // onValidateSchema() expects. createTime is the only primary key here, so two
                // client rows with the same createTime conflict.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `client` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `name` TEXT, `phone` TEXT, `email` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `shippingLine1` TEXT, `shippingLine2` TEXT, `detail` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                // rate is stored as TEXT, not as a number, and the validation map for items
                // declares it as TEXT as well. The two must change together, or validation reports
                // items as a mismatch.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `items` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `name` TEXT, `unit` TEXT, `des` TEXT, `rate` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                // percent and amount are TEXT columns. Their only NOT NULL columns are the three
                // integer columns and status, the same pattern the tax validation map repeats.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `tax` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `name` TEXT, `percent` TEXT, `amount` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                // payment is the only small table with an extra NOT NULL INTEGER column, type. An
                // insert that leaves type unset fails on this constraint.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `payment` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `detail` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                // terms keeps a single nullable content column besides the shared createTime,
                // businessId, updateTime and status columns. That gives it five columns in all,
                // matching the capacity of its validation map.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `terms` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `content` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                // signature has the same five-column shape as terms, with uri in place of content.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `signature` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `uri` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                // attachment is signature's shape plus a nullable name column, giving six columns.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `attachment` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `uri` TEXT, `name` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                // invoice has 61 columns. Besides its own fields it holds client-prefixed and
                // business-prefixed columns, which are ordinary columns with no link to the client
                // or business tables. partlyTotal and exportTimes exist only here, not in
                // estimate.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `invoice` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `name` TEXT, `namePrefix` TEXT, `nameSuffix` TEXT, `createDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `po` TEXT, `signature` TEXT, `taxName` TEXT, `taxValue` TEXT, `taxTotalValue` TEXT, `taxType` INTEGER NOT NULL, `discountName` TEXT, `discountValue` TEXT, `discountTotalValue` TEXT, `discountType` INTEGER NOT NULL, `shippingValue` TEXT, `subtotal` TEXT, `total` TEXT, `partlyTotal` TEXT, `itemsInfo` TEXT, `termsInfo` TEXT, `paymentInfo` TEXT, `taxInfo` TEXT, `attachInfo` TEXT, `clientName` TEXT, `clientPhone` TEXT, `clientEmail` TEXT, `clientAddressLine1` TEXT, `clientAddressLine2` TEXT, `clientShippingLine1` TEXT, `clientShippingLine2` TEXT, `clientDetail` TEXT, `businessName` TEXT, `businessPhone` TEXT, `businessEmail` TEXT, `businessAddressLine1` TEXT, `businessAddressLine2` TEXT, `businessWebsite` TEXT, `businessPostalCode` TEXT, `businessLogo` TEXT, `businessTagLine` TEXT, `businessTableName` TEXT, `businessDueDays` INTEGER NOT NULL, `businessTemplateId` INTEGER NOT NULL, `businessDateFormat` INTEGER NOT NULL, `businessNumFormat` INTEGER NOT NULL, `businessFractionDigits` INTEGER NOT NULL, `businessCountry` TEXT, `businessCurrencyCode` TEXT, `businessCurrencySymbol` TEXT, `businessCurrencySymbolFull` TEXT, `businessThemeColor` TEXT, `businessBackAlign` INTEGER NOT NULL, `businessBackRes` TEXT, `businessSignSize` REAL NOT NULL, `status` INTEGER NOT NULL, `exportTimes` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`createTime`))");
                // estimate has 60 columns. Compared with invoice it has no partlyTotal or
                // exportTimes column and adds madeInvoice, so 61 - 2 + 1 = 60. Keep these
                // differences in step with the two validation maps.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS `estimate` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `name` TEXT, `namePrefix` TEXT, `nameSuffix` TEXT, `createDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `po` TEXT, `signature` TEXT, `taxName` TEXT, `taxValue` TEXT, `taxTotalValue` TEXT, `taxType` INTEGER NOT NULL, `discountName` TEXT, `discountValue` TEXT, `discountTotalValue` TEXT, `discountType` INTEGER NOT NULL, `shippingValue` TEXT, `subtotal` TEXT, `total` TEXT, `itemsInfo` TEXT, `termsInfo` TEXT, `paymentInfo` TEXT, `taxInfo` TEXT, `attachInfo` TEXT, `clientName` TEXT, `clientPhone` TEXT, `clientEmail` TEXT, `clientAddressLine1` TEXT, `clientAddressLine2` TEXT, `clientShippingLine1` TEXT, `clientShippingLine2` TEXT, `clientDetail` TEXT, `businessName` TEXT, `businessPhone` TEXT, `businessEmail` TEXT, `businessAddressLine1` TEXT, `businessAddressLine2` TEXT, `businessWebsite` TEXT, `businessPostalCode` TEXT, `businessLogo` TEXT, `businessTagLine` TEXT, `businessTableName` TEXT, `businessDueDays` INTEGER NOT NULL, `businessTemplateId` INTEGER NOT NULL, `businessDateFormat` INTEGER NOT NULL, `businessNumFormat` INTEGER NOT NULL, `businessFractionDigits` INTEGER NOT NULL, `businessCountry` TEXT, `businessCurrencyCode` TEXT, `businessCurrencySymbol` TEXT, `businessCurrencySymbolFull` TEXT, `businessThemeColor` TEXT, `businessBackAlign` INTEGER NOT NULL, `businessBackRes` TEXT, `businessSignSize` REAL NOT NULL, `madeInvoice` INTEGER NOT NULL, `status` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`createTime`))");
                // room_master_table is left out of the tracker, dropAllTables() and
                // clearAllTables(), so it survives both a drop and a clear of the ten tables.
                supportDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 overwrites the same row each time, so the
                // table holds at most one hash row. The hash string written here is the same
                // literal passed twice to the RoomOpenHelper constructor, and all three must stay
                // identical.
                supportDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c61377a7b04dbd52f3bf1fe174be76c')");
            }

            // Drops the ten tables by name, one statement each. IF EXISTS makes a table that is
            // already gone a no-op rather than an error, so the loop runs to the end even on a
            // partly created database.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase supportDatabase) {
                // Same names and order as the tracker list in createInvalidationTracker() and the
                // delete list in clearAllTables().
                for (String table : new String[] {"business", "client", "items", "tax", "payment", "terms", "signature", "attachment", "invoice", "estimate"}) {
                    // Each name comes from the fixed array above, never from outside input, and is
                    // wrapped in backticks as in the CREATE statements.
                    supportDatabase.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            // No extra work runs after the tables are created, so a new database starts with empty
            // tables apart from the hash row.
            @Override
            public final void onCreate(SupportSQLiteDatabase supportDatabase) {
            }

            // Keeps the opened database and starts the invalidation tracker on it.
            @Override
            public final void onOpen(SupportSQLiteDatabase supportDatabase) {
                // mDatabase is the RoomDatabase field holding the open database. It is set before
                // the tracker starts on the same object.
                mDatabase = supportDatabase;
                // The tracker set up here watches the table names given in
                // createInvalidationTracker().
                internalInitInvalidationTracker(supportDatabase);
            }

            // Compares each table found in the database with the expected columns.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportDatabase) {
                // The capacity of 32 equals the number of business columns put below. The map is
                // keyed by column name, so a duplicate key would silently replace an earlier
                // entry.
                HashMap hashMap = new HashMap(32);
                // The Column arguments are the name, the declared type, whether the column is NOT
                // NULL, and its position in the primary key. createTime alone has position 1 and
                // every other column 0, which matches PRIMARY KEY(`createTime`) in the CREATE
                // statement.
                hashMap.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
                hashMap.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                hashMap.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, 1));
                // Columns declared without NOT NULL in the CREATE statement have false here.
                // Flipping this flag without also changing the SQL makes the comparison below
                // fail.
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                hashMap.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                hashMap.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0, null, 1));
                hashMap.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", false, 0, null, 1));
                hashMap.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, 1));
                hashMap.put("postalCode", new TableInfo.Column("postalCode", "TEXT", false, 0, null, 1));
                hashMap.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
                hashMap.put("tagLine", new TableInfo.Column("tagLine", "TEXT", false, 0, null, 1));
                hashMap.put("InvoicePrefix", new TableInfo.Column("InvoicePrefix", "TEXT", false, 0, null, 1));
                hashMap.put("InvoiceSuffix", new TableInfo.Column("InvoiceSuffix", "TEXT", false, 0, null, 1));
                hashMap.put("estimatePrefix", new TableInfo.Column("estimatePrefix", "TEXT", false, 0, null, 1));
                hashMap.put("estimateSuffix", new TableInfo.Column("estimateSuffix", "TEXT", false, 0, null, 1));
                hashMap.put("invoiceName", new TableInfo.Column("invoiceName", "TEXT", false, 0, null, 1));
                hashMap.put("estimateName", new TableInfo.Column("estimateName", "TEXT", false, 0, null, 1));
                hashMap.put("dueDays", new TableInfo.Column("dueDays", "INTEGER", true, 0, null, 1));
                hashMap.put("templateId", new TableInfo.Column("templateId", "INTEGER", true, 0, null, 1));
                hashMap.put("dateFormat", new TableInfo.Column("dateFormat", "INTEGER", true, 0, null, 1));
                hashMap.put("numFormat", new TableInfo.Column("numFormat", "INTEGER", true, 0, null, 1));
                hashMap.put("fractionDigits", new TableInfo.Column("fractionDigits", "INTEGER", true, 0, null, 1));
                hashMap.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                hashMap.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, 1));
                hashMap.put("currencySymbol", new TableInfo.Column("currencySymbol", "TEXT", false, 0, null, 1));
                hashMap.put("currencySymbolFull", new TableInfo.Column("currencySymbolFull", "TEXT", false, 0, null, 1));
                hashMap.put("themeColor", new TableInfo.Column("themeColor", "TEXT", false, 0, null, 1));
                hashMap.put("backAlign", new TableInfo.Column("backAlign", "INTEGER", true, 0, null, 1));
                hashMap.put("backRes", new TableInfo.Column("backRes", "TEXT", false, 0, null, 1));
                // signSize is the only REAL column in business. Its declared type here must stay
                // "REAL" to match the CREATE statement.
                hashMap.put("signSize", new TableInfo.Column("signSize", "REAL", true, 0, null, 1));
                hashMap.put("vip", new TableInfo.Column("vip", "INTEGER", true, 0, null, 1));
                // The expected description lists no foreign keys and no indices. A foreign key or
                // index added only in SQL would make the found table differ from this one.
                TableInfo businessExpected = new TableInfo("business", hashMap, new HashSet(0), new HashSet(0));
                // Reads the live column, key and index information of the business table from the
                // open database.
                TableInfo businessFound = TableInfo.read(supportDatabase, "business");
                // The checks are nested, so each table is read only when every earlier table
                // matched. For example, if items differs, business and client have already been
                // read and compared, and the method returns at the items failure without reading
                // tax through estimate.
                if (businessExpected.equals(businessFound)) {
                    // The capacity of 12 equals the client column count, which is the business
                    // shape minus its business-only columns plus businessId, shippingLine1,
                    // shippingLine2, detail and status.
                    HashMap hashMap2 = new HashMap(12);
                    hashMap2.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
                    hashMap2.put("businessId", new TableInfo.Column("businessId", "INTEGER", true, 0, null, 1));
                    hashMap2.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                    hashMap2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                    hashMap2.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                    hashMap2.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                    hashMap2.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0, null, 1));
                    hashMap2.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", false, 0, null, 1));
                    hashMap2.put("shippingLine1", new TableInfo.Column("shippingLine1", "TEXT", false, 0, null, 1));
                    hashMap2.put("shippingLine2", new TableInfo.Column("shippingLine2", "TEXT", false, 0, null, 1));
                    hashMap2.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, 1));
                    hashMap2.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                    // client expects no foreign key, so businessId is checked only as a NOT NULL
                    // INTEGER column.
                    TableInfo clientExpected = new TableInfo("client", hashMap2, new HashSet(0), new HashSet(0));
                    TableInfo clientFound = TableInfo.read(supportDatabase, "client");
                    if (clientExpected.equals(clientFound)) {
                        // items has eight columns: the four shared ones plus name, unit, des and
                        // rate.
                        HashMap hashMap3 = new HashMap(8);
                        hashMap3.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
                        hashMap3.put("businessId", new TableInfo.Column("businessId", "INTEGER", true, 0, null, 1));
                        hashMap3.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                        hashMap3.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                        hashMap3.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
                        hashMap3.put("des", new TableInfo.Column("des", "TEXT", false, 0, null, 1));
                        hashMap3.put("rate", new TableInfo.Column("rate", "TEXT", false, 0, null, 1));
                        hashMap3.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                        TableInfo itemsExpected = new TableInfo("items", hashMap3, new HashSet(0), new HashSet(0));
                        TableInfo itemsFound = TableInfo.read(supportDatabase, "items");
                        if (itemsExpected.equals(itemsFound)) {
                            // tax has seven columns, all nullable TEXT except the shared integer
                            // columns and status.
                            HashMap hashMap4 = new HashMap(7);
                            hashMap4.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
                            hashMap4.put("businessId", new TableInfo.Column("businessId", "INTEGER", true, 0, null, 1));
                            hashMap4.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                            hashMap4.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                            hashMap4.put("percent", new TableInfo.Column("percent", "TEXT", false, 0, null, 1));
                            hashMap4.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, 1));
                            hashMap4.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                            TableInfo taxExpected = new TableInfo("tax", hashMap4, new HashSet(0), new HashSet(0));
                            TableInfo taxFound = TableInfo.read(supportDatabase, "tax");
                            if (taxExpected.equals(taxFound)) {
                                // payment has seven columns, and type is the only one that is NOT
                                // NULL apart from the shared integer columns and status.
                                HashMap hashMap5 = new HashMap(7);
                                hashMap5.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
                                hashMap5.put("businessId", new TableInfo.Column("businessId", "INTEGER", true, 0, null, 1));
                                hashMap5.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                                hashMap5.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                                hashMap5.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                hashMap5.put("detail", new TableInfo.Column("detail", "TEXT", false, 0, null, 1));
                                hashMap5.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                                TableInfo paymentExpected = new TableInfo("payment", hashMap5, new HashSet(0), new HashSet(0));
                                TableInfo paymentFound = TableInfo.read(supportDatabase, "payment");
                                if (paymentExpected.equals(paymentFound)) {
                                    // terms has five columns, matching the five-column CREATE
                                    // statement.
                                    HashMap hashMap6 = new HashMap(5);
                                    hashMap6.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
                                    hashMap6.put("businessId", new TableInfo.Column("businessId", "INTEGER", true, 0, null, 1));
                                    hashMap6.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                                    hashMap6.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                                    hashMap6.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                                    TableInfo termsExpected = new TableInfo("terms", hashMap6, new HashSet(0), new HashSet(0));
                                    TableInfo termsFound = TableInfo.read(supportDatabase, "terms");
                                    if (termsExpected.equals(termsFound)) {
                                        // signature has five columns, the terms shape with uri in
                                        // place of content.
                                        HashMap hashMap7 = new HashMap(5);
                                        hashMap7.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
                                        hashMap7.put("businessId", new TableInfo.Column("businessId", "INTEGER", true, 0, null, 1));
                                        hashMap7.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                                        hashMap7.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
                                        hashMap7.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                                        TableInfo signatureExpected = new TableInfo("signature", hashMap7, new HashSet(0), new HashSet(0));
                                        TableInfo signatureFound = TableInfo.read(supportDatabase, "signature");
                                        if (signatureExpected.equals(signatureFound)) {
                                            // attachment has six columns, the signature shape plus
                                            // name.
                                            HashMap hashMap8 = new HashMap(6);
                                            hashMap8.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
                                            hashMap8.put("businessId", new TableInfo.Column("businessId", "INTEGER", true, 0, null, 1));
                                            hashMap8.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                                            hashMap8.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, 1));
                                            hashMap8.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                            hashMap8.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                                            TableInfo attachmentExpected = new TableInfo("attachment", hashMap8, new HashSet(0), new HashSet(0));
                                            TableInfo attachmentFound = TableInfo.read(supportDatabase, "attachment");
                                            if (attachmentExpected.equals(attachmentFound)) {
                                                // The capacity of 61 equals the invoice column
                                                // count, one more than estimate's 60.
                                                HashMap hashMap9 = new HashMap(61);
                                                hashMap9.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
                                                hashMap9.put("businessId", new TableInfo.Column("businessId", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                                hashMap9.put("namePrefix", new TableInfo.Column("namePrefix", "TEXT", false, 0, null, 1));
                                                hashMap9.put("nameSuffix", new TableInfo.Column("nameSuffix", "TEXT", false, 0, null, 1));
                                                hashMap9.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("po", new TableInfo.Column("po", "TEXT", false, 0, null, 1));
                                                hashMap9.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, 1));
                                                hashMap9.put("taxName", new TableInfo.Column("taxName", "TEXT", false, 0, null, 1));
                                                hashMap9.put("taxValue", new TableInfo.Column("taxValue", "TEXT", false, 0, null, 1));
                                                hashMap9.put("taxTotalValue", new TableInfo.Column("taxTotalValue", "TEXT", false, 0, null, 1));
                                                hashMap9.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("discountName", new TableInfo.Column("discountName", "TEXT", false, 0, null, 1));
                                                hashMap9.put("discountValue", new TableInfo.Column("discountValue", "TEXT", false, 0, null, 1));
                                                hashMap9.put("discountTotalValue", new TableInfo.Column("discountTotalValue", "TEXT", false, 0, null, 1));
                                                hashMap9.put("discountType", new TableInfo.Column("discountType", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("shippingValue", new TableInfo.Column("shippingValue", "TEXT", false, 0, null, 1));
                                                hashMap9.put("subtotal", new TableInfo.Column("subtotal", "TEXT", false, 0, null, 1));
                                                hashMap9.put("total", new TableInfo.Column("total", "TEXT", false, 0, null, 1));
                                                // partlyTotal belongs only to invoice, and removing
                                                // it here without changing the invoice CREATE
                                                // statement fails validation.
                                                hashMap9.put("partlyTotal", new TableInfo.Column("partlyTotal", "TEXT", false, 0, null, 1));
                                                hashMap9.put("itemsInfo", new TableInfo.Column("itemsInfo", "TEXT", false, 0, null, 1));
                                                hashMap9.put("termsInfo", new TableInfo.Column("termsInfo", "TEXT", false, 0, null, 1));
                                                hashMap9.put("paymentInfo", new TableInfo.Column("paymentInfo", "TEXT", false, 0, null, 1));
                                                hashMap9.put("taxInfo", new TableInfo.Column("taxInfo", "TEXT", false, 0, null, 1));
                                                hashMap9.put("attachInfo", new TableInfo.Column("attachInfo", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientPhone", new TableInfo.Column("clientPhone", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientEmail", new TableInfo.Column("clientEmail", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientAddressLine1", new TableInfo.Column("clientAddressLine1", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientAddressLine2", new TableInfo.Column("clientAddressLine2", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientShippingLine1", new TableInfo.Column("clientShippingLine1", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientShippingLine2", new TableInfo.Column("clientShippingLine2", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientDetail", new TableInfo.Column("clientDetail", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessName", new TableInfo.Column("businessName", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessPhone", new TableInfo.Column("businessPhone", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessEmail", new TableInfo.Column("businessEmail", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessAddressLine1", new TableInfo.Column("businessAddressLine1", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessAddressLine2", new TableInfo.Column("businessAddressLine2", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessWebsite", new TableInfo.Column("businessWebsite", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessPostalCode", new TableInfo.Column("businessPostalCode", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessLogo", new TableInfo.Column("businessLogo", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessTagLine", new TableInfo.Column("businessTagLine", "TEXT", false, 0, null, 1));
                                                // businessTableName has no counterpart among the
                                                // business table's own columns. It is still checked
                                                // as a plain nullable TEXT column.
                                                hashMap9.put("businessTableName", new TableInfo.Column("businessTableName", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessDueDays", new TableInfo.Column("businessDueDays", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("businessTemplateId", new TableInfo.Column("businessTemplateId", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("businessDateFormat", new TableInfo.Column("businessDateFormat", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("businessNumFormat", new TableInfo.Column("businessNumFormat", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("businessFractionDigits", new TableInfo.Column("businessFractionDigits", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("businessCountry", new TableInfo.Column("businessCountry", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessCurrencyCode", new TableInfo.Column("businessCurrencyCode", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessCurrencySymbol", new TableInfo.Column("businessCurrencySymbol", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessCurrencySymbolFull", new TableInfo.Column("businessCurrencySymbolFull", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessThemeColor", new TableInfo.Column("businessThemeColor", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessBackAlign", new TableInfo.Column("businessBackAlign", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("businessBackRes", new TableInfo.Column("businessBackRes", "TEXT", false, 0, null, 1));
                                                // businessSignSize mirrors signSize in business as a
                                                // NOT NULL REAL column.
                                                hashMap9.put("businessSignSize", new TableInfo.Column("businessSignSize", "REAL", true, 0, null, 1));
                                                hashMap9.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                                                // exportTimes is the second invoice-only column and
                                                // is NOT NULL, so inserts into invoice must supply
                                                // it.
                                                hashMap9.put("exportTimes", new TableInfo.Column("exportTimes", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                                                TableInfo invoiceExpected = new TableInfo("invoice", hashMap9, new HashSet(0), new HashSet(0));
                                                TableInfo invoiceFound = TableInfo.read(supportDatabase, "invoice");
                                                if (invoiceExpected.equals(invoiceFound)) {
                                                    // estimate expects 60 columns, which is the invoice
                                                    // set without partlyTotal and exportTimes and with
                                                    // madeInvoice added.
                                                    HashMap hashMap10 = new HashMap(60);
                                                    hashMap10.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 1, null, 1));
                                                    hashMap10.put("businessId", new TableInfo.Column("businessId", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("namePrefix", new TableInfo.Column("namePrefix", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("nameSuffix", new TableInfo.Column("nameSuffix", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("dueDate", new TableInfo.Column("dueDate", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("po", new TableInfo.Column("po", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("signature", new TableInfo.Column("signature", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("taxName", new TableInfo.Column("taxName", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("taxValue", new TableInfo.Column("taxValue", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("taxTotalValue", new TableInfo.Column("taxTotalValue", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("taxType", new TableInfo.Column("taxType", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("discountName", new TableInfo.Column("discountName", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("discountValue", new TableInfo.Column("discountValue", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("discountTotalValue", new TableInfo.Column("discountTotalValue", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("discountType", new TableInfo.Column("discountType", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("shippingValue", new TableInfo.Column("shippingValue", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("subtotal", new TableInfo.Column("subtotal", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("total", new TableInfo.Column("total", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("itemsInfo", new TableInfo.Column("itemsInfo", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("termsInfo", new TableInfo.Column("termsInfo", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("paymentInfo", new TableInfo.Column("paymentInfo", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("taxInfo", new TableInfo.Column("taxInfo", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("attachInfo", new TableInfo.Column("attachInfo", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientPhone", new TableInfo.Column("clientPhone", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientEmail", new TableInfo.Column("clientEmail", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientAddressLine1", new TableInfo.Column("clientAddressLine1", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientAddressLine2", new TableInfo.Column("clientAddressLine2", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientShippingLine1", new TableInfo.Column("clientShippingLine1", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientShippingLine2", new TableInfo.Column("clientShippingLine2", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientDetail", new TableInfo.Column("clientDetail", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessName", new TableInfo.Column("businessName", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessPhone", new TableInfo.Column("businessPhone", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessEmail", new TableInfo.Column("businessEmail", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessAddressLine1", new TableInfo.Column("businessAddressLine1", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessAddressLine2", new TableInfo.Column("businessAddressLine2", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessWebsite", new TableInfo.Column("businessWebsite", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessPostalCode", new TableInfo.Column("businessPostalCode", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessLogo", new TableInfo.Column("businessLogo", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessTagLine", new TableInfo.Column("businessTagLine", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessTableName", new TableInfo.Column("businessTableName", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessDueDays", new TableInfo.Column("businessDueDays", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("businessTemplateId", new TableInfo.Column("businessTemplateId", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("businessDateFormat", new TableInfo.Column("businessDateFormat", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("businessNumFormat", new TableInfo.Column("businessNumFormat", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("businessFractionDigits", new TableInfo.Column("businessFractionDigits", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("businessCountry", new TableInfo.Column("businessCountry", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessCurrencyCode", new TableInfo.Column("businessCurrencyCode", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessCurrencySymbol", new TableInfo.Column("businessCurrencySymbol", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessCurrencySymbolFull", new TableInfo.Column("businessCurrencySymbolFull", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessThemeColor", new TableInfo.Column("businessThemeColor", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessBackAlign", new TableInfo.Column("businessBackAlign", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("businessBackRes", new TableInfo.Column("businessBackRes", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessSignSize", new TableInfo.Column("businessSignSize", "REAL", true, 0, null, 1));
                                                    // madeInvoice appears only in estimate and is NOT
                                                    // NULL INTEGER.
                                                    hashMap10.put("madeInvoice", new TableInfo.Column("madeInvoice", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                                                    TableInfo estimateExpected = new TableInfo("estimate", hashMap10, new HashSet(0), new HashSet(0));
                                                    TableInfo estimateFound = TableInfo.read(supportDatabase, "estimate");
                                                    if (estimateExpected.equals(estimateFound)) {
                                                        // Reached only when all ten tables matched. The
                                                        // result is valid and carries no message.
                                                        return new RoomOpenHelper.ValidationResult(true, null);
                                                    }
                                                    // Each failure message names the table, then the
                                                    // entity class in parentheses, then the expected and
                                                    // found descriptions on their own lines, so a
                                                    // mismatch shows both column sets side by side.
                                                    return new RoomOpenHelper.ValidationResult(false, "estimate(com.cyveria.invoice.database.EstimateEntity).\n Expected:\n" + estimateExpected + "\n Found:\n" + estimateFound);
                                                }
                                                // invoice failed after business through attachment
                                                // had matched, and estimate was never read.
                                                return new RoomOpenHelper.ValidationResult(false, "invoice(com.cyveria.invoice.database.InvoiceEntity).\n Expected:\n" + invoiceExpected + "\n Found:\n" + invoiceFound);
                                            }
                                            // attachment failed, so invoice and estimate were
                                            // never read.
                                            return new RoomOpenHelper.ValidationResult(false, "attachment(com.cyveria.invoice.database.AttachmentEntity).\n Expected:\n" + attachmentExpected + "\n Found:\n" + attachmentFound);
                                        }
                                        // signature failed, so attachment, invoice and estimate
                                        // were never read.
                                        return new RoomOpenHelper.ValidationResult(false, "signature(com.cyveria.invoice.database.SignatureEntity).\n Expected:\n" + signatureExpected + "\n Found:\n" + signatureFound);
                                    }
                                    // terms failed, so the last four tables were never read.
                                    return new RoomOpenHelper.ValidationResult(false, "terms(com.cyveria.invoice.database.TermsEntity).\n Expected:\n" + termsExpected + "\n Found:\n" + termsFound);
                                }
                                // payment failed, so the five tables after it were never read.
                                return new RoomOpenHelper.ValidationResult(false, "payment(com.cyveria.invoice.database.PaymentEntity).\n Expected:\n" + paymentExpected + "\n Found:\n" + paymentFound);
                            }
                            // tax failed, so the six tables after it were never read.
                            return new RoomOpenHelper.ValidationResult(false, "tax(com.cyveria.invoice.database.TaxEntity).\n Expected:\n" + taxExpected + "\n Found:\n" + taxFound);
                        }
                        // items failed, so the seven tables after it were never read.
                        return new RoomOpenHelper.ValidationResult(false, "items(com.cyveria.invoice.database.ItemsEntity).\n Expected:\n" + itemsExpected + "\n Found:\n" + itemsFound);
                    }
                    // client failed, so only business had been compared before this.
                    return new RoomOpenHelper.ValidationResult(false, "client(com.cyveria.invoice.database.ClientEntity).\n Expected:\n" + clientExpected + "\n Found:\n" + clientFound);
                }
                // business is checked first, so when it differs no other table is read at all.
                return new RoomOpenHelper.ValidationResult(false, "business(com.cyveria.invoice.database.BusinessEntity).\n Expected:\n" + businessExpected + "\n Found:\n" + businessFound);
            }
        }, "7c61377a7b04dbd52f3bf1fe174be76c", "7c61377a7b04dbd52f3bf1fe174be76c");
        // The context is read only after the helper above has been built. A missing context
        // therefore throws here, and the helper goes unused.
        Context context = configuration.context;
        // Without a context the helper configuration builder cannot be called, so the method stops
        // here rather than passing null on.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // configuration.name becomes the database name. In SupportSQLiteOpenHelper a null name
        // means an in-memory database. The RoomOpenHelper built above is the callback that runs
        // createAllTables(), onValidateSchema() and onOpen().
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(openHelper).build());
    }

    /**
     * Declares no automatic migrations, so any schema change between versions depends on
     * migrations given elsewhere.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Arrays.asList on a zero-length array gives a fixed-size empty list. Adding to the result
        // throws rather than growing it.
        return Arrays.asList(new Migration[0]);
    }

    /**
     * No auto-migration spec classes are required, matching the empty list from
     * getAutoMigrations(). A new set is built on every call.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A fresh mutable set on each call, so a caller that changes it does not affect later
        // calls.
        return new HashSet();
    }

    /**
     * Maps each DAO class to the type converters it needs. The map holds a single key.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // A new map is built on each call with one entry.
        HashMap map = new HashMap();
        // InvoiceDao is listed with an empty list, meaning it needs no type converters. The key is
        // InvoiceDao.class even though the instance built in getInvoiceDao() is an
        // EstimateDaoImpl.
        map.put(InvoiceDao.class, Collections.emptyList());
        return map;
    }

    /**
     * Returns one shared EstimateDaoImpl built lazily with double-checked locking. The first
     * caller builds it under the lock, and later callers return the volatile field without
     * locking.
     */
    @Override
    public final InvoiceDao getInvoiceDao() {
        // Holds the field's value while the lock is held, so the return after the block does not
        // re-read the field.
        EstimateDaoImpl estimateDaoImpl;
        // Fast path: once the DAO exists, no lock is taken.
        if (this._invoiceDao != null) {
            return this._invoiceDao;
        }
        // Locks on this database object, so two threads arriving together with a null field cannot
        // both build a DAO.
        synchronized (this) {
            // Re-checked under the lock because another thread may have built the DAO between the
            // unlocked check and entering this block.
            if (this._invoiceDao == null) {
                this._invoiceDao = new EstimateDaoImpl(this);
            }
            // Read inside the lock, so the value returned is the one built or found while holding
            // it.
            estimateDaoImpl = this._invoiceDao;
        }
        // Every caller receives the same instance, bound to this database.
        return estimateDaoImpl;
    }

    /**
     * Deletes every row from the ten tables in one transaction while keeping the tables and the
     * hash row. Either all ten are emptied or, when a DELETE throws, none are.
     */
    @Override
    public final void clearAllTables() {
        // RoomDatabase raises an error here when called on the main thread, unless main-thread
        // queries were allowed, so the deletes never block that thread.
        assertNotMainThread();
        // Taken before the transaction starts, so a failure to open the database happens before
        // any transaction exists to end.
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Each DELETE below runs inside this transaction, and none commits on its own.
            beginTransaction();
            // The same ten names as the tracker list. The expected foreign key sets are empty, so
            // the delete order is not tied to any table references.
            for (String table : new String[] {"business", "client", "items", "tax", "payment", "terms", "signature", "attachment", "invoice", "estimate"}) {
                // DELETE keeps each table and its columns, unlike DROP in dropAllTables(), so the
                // schema still passes validation afterwards.
                db.execSQL("DELETE FROM `" + table + "`");
            }
            // Reached only when all ten DELETEs returned. If one throws, the transaction is never
            // marked successful.
            setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE throws. An unmarked transaction is rolled back, so rows
            // deleted from earlier tables in the loop come back.
            endTransaction();
        }
    }
}
