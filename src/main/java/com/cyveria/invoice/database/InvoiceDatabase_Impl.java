package com.cyveria.invoice.database;

import a1.e_2;

import android.content.Context;

import androidx.room.a_2;
import androidx.room.b_2;
import androidx.room.b_2.b_3;

import app.invoice.dao.EstimateDaoImpl;
import app.invoice.dao.InvoiceDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import x0.k_2;

import z0.c_2;

/**
 * Database class for the ten tables business, client, items, tax, payment, terms, signature,
 * attachment, invoice and estimate. It builds their schema callback in e() and hands out the
 * InvoiceDao.
 */
public final class InvoiceDatabase_Impl extends InvoiceDatabase {
    /**
     * volatile lets the unlocked read in getInvoiceDao see a fully built instance. Without it,
     * another thread could read a non-null reference before the constructor's writes became
     * visible to it.
     */
    public volatile EstimateDaoImpl _invoiceDao;

    /**
     * Lists the same ten table names as the CREATE statements in e(), in the same order. The two
     * maps passed in are new and empty on every call.
     */
    @Override
    public final k_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Ten names in all. Add any new table both here and in the creation callback.
        return new k_2(this, hashMap, hashMap2, "business", "client", "items", "tax", "payment", "terms", "signature", "attachment", "invoice", "estimate");
    }

    /**
     * Builds the open helper around the create and check callback, then rejects a configuration
     * without a context. Just before the return, configuration.a is cast to b1.c_2, so a value of
     * another type fails with ClassCastException, and null fails with NullPointerException from
     * getClass.
     */
    @Override
    public final e_2 e(a_2 configuration) {
        // The callback below has two parts. a() creates every table, and b() compares each table's
        // columns against the descriptions built there. Both must change together whenever a table
        // changes.
        final b_2 openHelper = new b_2(configuration, new b_2.a_2() {
            // Creates every table and stores the schema identity hash.
            @Override
            public final void a(b1.a_2 supportDatabase) {
                // IF NOT EXISTS makes each statement do nothing when the table already exists, so
                // an existing table keeps its old columns. A column added to one of these
                // statements appears only in newly created databases, and b() would then see the
                // older column set and report that table as a mismatch.
                supportDatabase.h("CREATE TABLE IF NOT EXISTS `business` (`createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `name` TEXT, `phone` TEXT, `email` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `website` TEXT, `postalCode` TEXT, `logo` TEXT, `tagLine` TEXT, `InvoicePrefix` TEXT, `InvoiceSuffix` TEXT, `estimatePrefix` TEXT, `estimateSuffix` TEXT, `invoiceName` TEXT, `estimateName` TEXT, `dueDays` INTEGER NOT NULL, `templateId` INTEGER NOT NULL, `dateFormat` INTEGER NOT NULL, `numFormat` INTEGER NOT NULL, `fractionDigits` INTEGER NOT NULL, `country` TEXT, `currencyCode` TEXT, `currencySymbol` TEXT, `currencySymbolFull` TEXT, `themeColor` TEXT, `backAlign` INTEGER NOT NULL, `backRes` TEXT, `signSize` REAL NOT NULL, `vip` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                // As in every table here, createTime is the only key column, so two rows with the
                // same createTime cannot both be stored in one table.
                supportDatabase.h("CREATE TABLE IF NOT EXISTS `client` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `name` TEXT, `phone` TEXT, `email` TEXT, `addressLine1` TEXT, `addressLine2` TEXT, `shippingLine1` TEXT, `shippingLine2` TEXT, `detail` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                // rate, and likewise percent, amount, subtotal and total in other tables, are
                // TEXT. Any SQL ordering or comparison on them follows text rules, so "10" sorts
                // before "9".
                supportDatabase.h("CREATE TABLE IF NOT EXISTS `items` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `name` TEXT, `unit` TEXT, `des` TEXT, `rate` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                supportDatabase.h("CREATE TABLE IF NOT EXISTS `tax` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `name` TEXT, `percent` TEXT, `amount` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                supportDatabase.h("CREATE TABLE IF NOT EXISTS `payment` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `type` INTEGER NOT NULL, `name` TEXT, `detail` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                supportDatabase.h("CREATE TABLE IF NOT EXISTS `terms` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `content` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                supportDatabase.h("CREATE TABLE IF NOT EXISTS `signature` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `uri` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                supportDatabase.h("CREATE TABLE IF NOT EXISTS `attachment` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `uri` TEXT, `name` TEXT, `status` INTEGER NOT NULL, PRIMARY KEY(`createTime`))");
                // The business* columns are plain copies with no link to the business table. An
                // invoice row keeps whatever business values were written into it, even if the
                // business row changes later.
                supportDatabase.h("CREATE TABLE IF NOT EXISTS `invoice` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `name` TEXT, `namePrefix` TEXT, `nameSuffix` TEXT, `createDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `po` TEXT, `signature` TEXT, `taxName` TEXT, `taxValue` TEXT, `taxTotalValue` TEXT, `taxType` INTEGER NOT NULL, `discountName` TEXT, `discountValue` TEXT, `discountTotalValue` TEXT, `discountType` INTEGER NOT NULL, `shippingValue` TEXT, `subtotal` TEXT, `total` TEXT, `partlyTotal` TEXT, `itemsInfo` TEXT, `termsInfo` TEXT, `paymentInfo` TEXT, `taxInfo` TEXT, `attachInfo` TEXT, `clientName` TEXT, `clientPhone` TEXT, `clientEmail` TEXT, `clientAddressLine1` TEXT, `clientAddressLine2` TEXT, `clientShippingLine1` TEXT, `clientShippingLine2` TEXT, `clientDetail` TEXT, `businessName` TEXT, `businessPhone` TEXT, `businessEmail` TEXT, `businessAddressLine1` TEXT, `businessAddressLine2` TEXT, `businessWebsite` TEXT, `businessPostalCode` TEXT, `businessLogo` TEXT, `businessTagLine` TEXT, `businessTableName` TEXT, `businessDueDays` INTEGER NOT NULL, `businessTemplateId` INTEGER NOT NULL, `businessDateFormat` INTEGER NOT NULL, `businessNumFormat` INTEGER NOT NULL, `businessFractionDigits` INTEGER NOT NULL, `businessCountry` TEXT, `businessCurrencyCode` TEXT, `businessCurrencySymbol` TEXT, `businessCurrencySymbolFull` TEXT, `businessThemeColor` TEXT, `businessBackAlign` INTEGER NOT NULL, `businessBackRes` TEXT, `businessSignSize` REAL NOT NULL, `status` INTEGER NOT NULL, `exportTimes` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`createTime`))");
                // Estimate has madeInvoice but neither partlyTotal nor exportTimes, so code shared
                // between invoice and estimate rows cannot rely on those three columns.
                supportDatabase.h("CREATE TABLE IF NOT EXISTS `estimate` (`createTime` INTEGER NOT NULL, `businessId` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `name` TEXT, `namePrefix` TEXT, `nameSuffix` TEXT, `createDate` INTEGER NOT NULL, `dueDate` INTEGER NOT NULL, `po` TEXT, `signature` TEXT, `taxName` TEXT, `taxValue` TEXT, `taxTotalValue` TEXT, `taxType` INTEGER NOT NULL, `discountName` TEXT, `discountValue` TEXT, `discountTotalValue` TEXT, `discountType` INTEGER NOT NULL, `shippingValue` TEXT, `subtotal` TEXT, `total` TEXT, `itemsInfo` TEXT, `termsInfo` TEXT, `paymentInfo` TEXT, `taxInfo` TEXT, `attachInfo` TEXT, `clientName` TEXT, `clientPhone` TEXT, `clientEmail` TEXT, `clientAddressLine1` TEXT, `clientAddressLine2` TEXT, `clientShippingLine1` TEXT, `clientShippingLine2` TEXT, `clientDetail` TEXT, `businessName` TEXT, `businessPhone` TEXT, `businessEmail` TEXT, `businessAddressLine1` TEXT, `businessAddressLine2` TEXT, `businessWebsite` TEXT, `businessPostalCode` TEXT, `businessLogo` TEXT, `businessTagLine` TEXT, `businessTableName` TEXT, `businessDueDays` INTEGER NOT NULL, `businessTemplateId` INTEGER NOT NULL, `businessDateFormat` INTEGER NOT NULL, `businessNumFormat` INTEGER NOT NULL, `businessFractionDigits` INTEGER NOT NULL, `businessCountry` TEXT, `businessCurrencyCode` TEXT, `businessCurrencySymbol` TEXT, `businessCurrencySymbolFull` TEXT, `businessThemeColor` TEXT, `businessBackAlign` INTEGER NOT NULL, `businessBackRes` TEXT, `businessSignSize` REAL NOT NULL, `madeInvoice` INTEGER NOT NULL, `status` INTEGER NOT NULL, `language` TEXT, PRIMARY KEY(`createTime`))");
                // This must run before the INSERT below, which writes into this table.
                supportDatabase.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 is the only row this statement writes, and INSERT OR REPLACE
                // overwrites that row instead of adding a second one, so running the callback
                // again still leaves exactly one hash row. Nothing in this class derives the
                // literal from the CREATE statements above, so editing a table leaves it
                // unchanged.
                supportDatabase.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7c61377a7b04dbd52f3bf1fe174be76c')");
            }

            // Compares each table found in the database with the expected columns.
            @Override
            public final b_3 b(b1.a_2 supportDatabase) {
                // The capacity 32 equals the number of business columns, just as 12, 8, 7, 7, 5,
                // 5, 6, 61 and 60 do for the later tables. It only sizes the map, so a wrong count
                // changes no result.
                HashMap hashMap = new HashMap(32);
                // The fourth argument is 1 only for createTime, the column in PRIMARY
                // KEY(`createTime`), and 0 for every other column in every table. The boolean is
                // true exactly where the CREATE statement says NOT NULL. Keep each entry in step
                // with its CREATE statement in name, type, flag and number, because the comparison
                // below is between this map and what is read from the real table.
                hashMap.put("createTime", new c_2.a_2("createTime", "INTEGER", true, 1, null, 1));
                hashMap.put("updateTime", new c_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
                hashMap.put("priority", new c_2.a_2("priority", "INTEGER", true, 0, null, 1));
                hashMap.put("name", new c_2.a_2("name", "TEXT", false, 0, null, 1));
                hashMap.put("phone", new c_2.a_2("phone", "TEXT", false, 0, null, 1));
                hashMap.put("email", new c_2.a_2("email", "TEXT", false, 0, null, 1));
                hashMap.put("addressLine1", new c_2.a_2("addressLine1", "TEXT", false, 0, null, 1));
                hashMap.put("addressLine2", new c_2.a_2("addressLine2", "TEXT", false, 0, null, 1));
                hashMap.put("website", new c_2.a_2("website", "TEXT", false, 0, null, 1));
                hashMap.put("postalCode", new c_2.a_2("postalCode", "TEXT", false, 0, null, 1));
                hashMap.put("logo", new c_2.a_2("logo", "TEXT", false, 0, null, 1));
                hashMap.put("tagLine", new c_2.a_2("tagLine", "TEXT", false, 0, null, 1));
                // InvoicePrefix and InvoiceSuffix are spelled here exactly as in the CREATE
                // statement, including the leading capital, unlike estimatePrefix and
                // estimateSuffix.
                hashMap.put("InvoicePrefix", new c_2.a_2("InvoicePrefix", "TEXT", false, 0, null, 1));
                hashMap.put("InvoiceSuffix", new c_2.a_2("InvoiceSuffix", "TEXT", false, 0, null, 1));
                hashMap.put("estimatePrefix", new c_2.a_2("estimatePrefix", "TEXT", false, 0, null, 1));
                hashMap.put("estimateSuffix", new c_2.a_2("estimateSuffix", "TEXT", false, 0, null, 1));
                hashMap.put("invoiceName", new c_2.a_2("invoiceName", "TEXT", false, 0, null, 1));
                hashMap.put("estimateName", new c_2.a_2("estimateName", "TEXT", false, 0, null, 1));
                hashMap.put("dueDays", new c_2.a_2("dueDays", "INTEGER", true, 0, null, 1));
                hashMap.put("templateId", new c_2.a_2("templateId", "INTEGER", true, 0, null, 1));
                hashMap.put("dateFormat", new c_2.a_2("dateFormat", "INTEGER", true, 0, null, 1));
                hashMap.put("numFormat", new c_2.a_2("numFormat", "INTEGER", true, 0, null, 1));
                hashMap.put("fractionDigits", new c_2.a_2("fractionDigits", "INTEGER", true, 0, null, 1));
                hashMap.put("country", new c_2.a_2("country", "TEXT", false, 0, null, 1));
                hashMap.put("currencyCode", new c_2.a_2("currencyCode", "TEXT", false, 0, null, 1));
                hashMap.put("currencySymbol", new c_2.a_2("currencySymbol", "TEXT", false, 0, null, 1));
                hashMap.put("currencySymbolFull", new c_2.a_2("currencySymbolFull", "TEXT", false, 0, null, 1));
                hashMap.put("themeColor", new c_2.a_2("themeColor", "TEXT", false, 0, null, 1));
                hashMap.put("backAlign", new c_2.a_2("backAlign", "INTEGER", true, 0, null, 1));
                hashMap.put("backRes", new c_2.a_2("backRes", "TEXT", false, 0, null, 1));
                hashMap.put("signSize", new c_2.a_2("signSize", "REAL", true, 0, null, 1));
                hashMap.put("vip", new c_2.a_2("vip", "INTEGER", true, 0, null, 1));
                // The two empty sets are empty for all ten tables in this method. Only the column
                // maps differ from table to table.
                c_2 businessExpected = new c_2("business", hashMap, new HashSet(0), new HashSet(0));
                // The found side is read by table name, so the name must be spelled exactly as in
                // the CREATE statement.
                c_2 businessFound = c_2.a(supportDatabase, "business");
                // Tables are checked one at a time in creation order, business first and estimate
                // last, and the first one that differs ends the check. Later tables are never
                // looked at, so the message names only one table even when several differ.
                if (businessExpected.equals(businessFound)) {
                    HashMap hashMap2 = new HashMap(12);
                    hashMap2.put("createTime", new c_2.a_2("createTime", "INTEGER", true, 1, null, 1));
                    hashMap2.put("businessId", new c_2.a_2("businessId", "INTEGER", true, 0, null, 1));
                    hashMap2.put("updateTime", new c_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
                    hashMap2.put("name", new c_2.a_2("name", "TEXT", false, 0, null, 1));
                    hashMap2.put("phone", new c_2.a_2("phone", "TEXT", false, 0, null, 1));
                    hashMap2.put("email", new c_2.a_2("email", "TEXT", false, 0, null, 1));
                    hashMap2.put("addressLine1", new c_2.a_2("addressLine1", "TEXT", false, 0, null, 1));
                    hashMap2.put("addressLine2", new c_2.a_2("addressLine2", "TEXT", false, 0, null, 1));
                    hashMap2.put("shippingLine1", new c_2.a_2("shippingLine1", "TEXT", false, 0, null, 1));
                    hashMap2.put("shippingLine2", new c_2.a_2("shippingLine2", "TEXT", false, 0, null, 1));
                    hashMap2.put("detail", new c_2.a_2("detail", "TEXT", false, 0, null, 1));
                    hashMap2.put("status", new c_2.a_2("status", "INTEGER", true, 0, null, 1));
                    c_2 clientExpected = new c_2("client", hashMap2, new HashSet(0), new HashSet(0));
                    c_2 clientFound = c_2.a(supportDatabase, "client");
                    if (clientExpected.equals(clientFound)) {
                        HashMap hashMap3 = new HashMap(8);
                        hashMap3.put("createTime", new c_2.a_2("createTime", "INTEGER", true, 1, null, 1));
                        hashMap3.put("businessId", new c_2.a_2("businessId", "INTEGER", true, 0, null, 1));
                        hashMap3.put("updateTime", new c_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
                        hashMap3.put("name", new c_2.a_2("name", "TEXT", false, 0, null, 1));
                        hashMap3.put("unit", new c_2.a_2("unit", "TEXT", false, 0, null, 1));
                        hashMap3.put("des", new c_2.a_2("des", "TEXT", false, 0, null, 1));
                        hashMap3.put("rate", new c_2.a_2("rate", "TEXT", false, 0, null, 1));
                        hashMap3.put("status", new c_2.a_2("status", "INTEGER", true, 0, null, 1));
                        c_2 itemsExpected = new c_2("items", hashMap3, new HashSet(0), new HashSet(0));
                        c_2 itemsFound = c_2.a(supportDatabase, "items");
                        if (itemsExpected.equals(itemsFound)) {
                            HashMap hashMap4 = new HashMap(7);
                            hashMap4.put("createTime", new c_2.a_2("createTime", "INTEGER", true, 1, null, 1));
                            hashMap4.put("businessId", new c_2.a_2("businessId", "INTEGER", true, 0, null, 1));
                            hashMap4.put("updateTime", new c_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
                            hashMap4.put("name", new c_2.a_2("name", "TEXT", false, 0, null, 1));
                            hashMap4.put("percent", new c_2.a_2("percent", "TEXT", false, 0, null, 1));
                            hashMap4.put("amount", new c_2.a_2("amount", "TEXT", false, 0, null, 1));
                            hashMap4.put("status", new c_2.a_2("status", "INTEGER", true, 0, null, 1));
                            c_2 taxExpected = new c_2("tax", hashMap4, new HashSet(0), new HashSet(0));
                            c_2 taxFound = c_2.a(supportDatabase, "tax");
                            if (taxExpected.equals(taxFound)) {
                                HashMap hashMap5 = new HashMap(7);
                                hashMap5.put("createTime", new c_2.a_2("createTime", "INTEGER", true, 1, null, 1));
                                hashMap5.put("businessId", new c_2.a_2("businessId", "INTEGER", true, 0, null, 1));
                                hashMap5.put("updateTime", new c_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
                                hashMap5.put("type", new c_2.a_2("type", "INTEGER", true, 0, null, 1));
                                hashMap5.put("name", new c_2.a_2("name", "TEXT", false, 0, null, 1));
                                hashMap5.put("detail", new c_2.a_2("detail", "TEXT", false, 0, null, 1));
                                hashMap5.put("status", new c_2.a_2("status", "INTEGER", true, 0, null, 1));
                                c_2 paymentExpected = new c_2("payment", hashMap5, new HashSet(0), new HashSet(0));
                                c_2 paymentFound = c_2.a(supportDatabase, "payment");
                                if (paymentExpected.equals(paymentFound)) {
                                    HashMap hashMap6 = new HashMap(5);
                                    hashMap6.put("createTime", new c_2.a_2("createTime", "INTEGER", true, 1, null, 1));
                                    hashMap6.put("businessId", new c_2.a_2("businessId", "INTEGER", true, 0, null, 1));
                                    hashMap6.put("updateTime", new c_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
                                    hashMap6.put("content", new c_2.a_2("content", "TEXT", false, 0, null, 1));
                                    hashMap6.put("status", new c_2.a_2("status", "INTEGER", true, 0, null, 1));
                                    c_2 termsExpected = new c_2("terms", hashMap6, new HashSet(0), new HashSet(0));
                                    c_2 termsFound = c_2.a(supportDatabase, "terms");
                                    if (termsExpected.equals(termsFound)) {
                                        HashMap hashMap7 = new HashMap(5);
                                        hashMap7.put("createTime", new c_2.a_2("createTime", "INTEGER", true, 1, null, 1));
                                        hashMap7.put("businessId", new c_2.a_2("businessId", "INTEGER", true, 0, null, 1));
                                        hashMap7.put("updateTime", new c_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
                                        hashMap7.put("uri", new c_2.a_2("uri", "TEXT", false, 0, null, 1));
                                        hashMap7.put("status", new c_2.a_2("status", "INTEGER", true, 0, null, 1));
                                        c_2 signatureExpected = new c_2("signature", hashMap7, new HashSet(0), new HashSet(0));
                                        c_2 signatureFound = c_2.a(supportDatabase, "signature");
                                        if (signatureExpected.equals(signatureFound)) {
                                            HashMap hashMap8 = new HashMap(6);
                                            hashMap8.put("createTime", new c_2.a_2("createTime", "INTEGER", true, 1, null, 1));
                                            hashMap8.put("businessId", new c_2.a_2("businessId", "INTEGER", true, 0, null, 1));
                                            hashMap8.put("updateTime", new c_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
                                            hashMap8.put("uri", new c_2.a_2("uri", "TEXT", false, 0, null, 1));
                                            hashMap8.put("name", new c_2.a_2("name", "TEXT", false, 0, null, 1));
                                            hashMap8.put("status", new c_2.a_2("status", "INTEGER", true, 0, null, 1));
                                            c_2 attachmentExpected = new c_2("attachment", hashMap8, new HashSet(0), new HashSet(0));
                                            c_2 attachmentFound = c_2.a(supportDatabase, "attachment");
                                            if (attachmentExpected.equals(attachmentFound)) {
                                                // Invoice has 61 columns: the 59 it shares with
                                                // estimate, plus partlyTotal and exportTimes. The
                                                // capacity matches that count.
                                                HashMap hashMap9 = new HashMap(61);
                                                hashMap9.put("createTime", new c_2.a_2("createTime", "INTEGER", true, 1, null, 1));
                                                hashMap9.put("businessId", new c_2.a_2("businessId", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("updateTime", new c_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("name", new c_2.a_2("name", "TEXT", false, 0, null, 1));
                                                hashMap9.put("namePrefix", new c_2.a_2("namePrefix", "TEXT", false, 0, null, 1));
                                                hashMap9.put("nameSuffix", new c_2.a_2("nameSuffix", "TEXT", false, 0, null, 1));
                                                hashMap9.put("createDate", new c_2.a_2("createDate", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("dueDate", new c_2.a_2("dueDate", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("po", new c_2.a_2("po", "TEXT", false, 0, null, 1));
                                                hashMap9.put("signature", new c_2.a_2("signature", "TEXT", false, 0, null, 1));
                                                hashMap9.put("taxName", new c_2.a_2("taxName", "TEXT", false, 0, null, 1));
                                                hashMap9.put("taxValue", new c_2.a_2("taxValue", "TEXT", false, 0, null, 1));
                                                hashMap9.put("taxTotalValue", new c_2.a_2("taxTotalValue", "TEXT", false, 0, null, 1));
                                                hashMap9.put("taxType", new c_2.a_2("taxType", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("discountName", new c_2.a_2("discountName", "TEXT", false, 0, null, 1));
                                                hashMap9.put("discountValue", new c_2.a_2("discountValue", "TEXT", false, 0, null, 1));
                                                hashMap9.put("discountTotalValue", new c_2.a_2("discountTotalValue", "TEXT", false, 0, null, 1));
                                                hashMap9.put("discountType", new c_2.a_2("discountType", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("shippingValue", new c_2.a_2("shippingValue", "TEXT", false, 0, null, 1));
                                                hashMap9.put("subtotal", new c_2.a_2("subtotal", "TEXT", false, 0, null, 1));
                                                hashMap9.put("total", new c_2.a_2("total", "TEXT", false, 0, null, 1));
                                                hashMap9.put("partlyTotal", new c_2.a_2("partlyTotal", "TEXT", false, 0, null, 1));
                                                hashMap9.put("itemsInfo", new c_2.a_2("itemsInfo", "TEXT", false, 0, null, 1));
                                                hashMap9.put("termsInfo", new c_2.a_2("termsInfo", "TEXT", false, 0, null, 1));
                                                hashMap9.put("paymentInfo", new c_2.a_2("paymentInfo", "TEXT", false, 0, null, 1));
                                                hashMap9.put("taxInfo", new c_2.a_2("taxInfo", "TEXT", false, 0, null, 1));
                                                hashMap9.put("attachInfo", new c_2.a_2("attachInfo", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientName", new c_2.a_2("clientName", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientPhone", new c_2.a_2("clientPhone", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientEmail", new c_2.a_2("clientEmail", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientAddressLine1", new c_2.a_2("clientAddressLine1", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientAddressLine2", new c_2.a_2("clientAddressLine2", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientShippingLine1", new c_2.a_2("clientShippingLine1", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientShippingLine2", new c_2.a_2("clientShippingLine2", "TEXT", false, 0, null, 1));
                                                hashMap9.put("clientDetail", new c_2.a_2("clientDetail", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessName", new c_2.a_2("businessName", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessPhone", new c_2.a_2("businessPhone", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessEmail", new c_2.a_2("businessEmail", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessAddressLine1", new c_2.a_2("businessAddressLine1", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessAddressLine2", new c_2.a_2("businessAddressLine2", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessWebsite", new c_2.a_2("businessWebsite", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessPostalCode", new c_2.a_2("businessPostalCode", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessLogo", new c_2.a_2("businessLogo", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessTagLine", new c_2.a_2("businessTagLine", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessTableName", new c_2.a_2("businessTableName", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessDueDays", new c_2.a_2("businessDueDays", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("businessTemplateId", new c_2.a_2("businessTemplateId", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("businessDateFormat", new c_2.a_2("businessDateFormat", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("businessNumFormat", new c_2.a_2("businessNumFormat", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("businessFractionDigits", new c_2.a_2("businessFractionDigits", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("businessCountry", new c_2.a_2("businessCountry", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessCurrencyCode", new c_2.a_2("businessCurrencyCode", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessCurrencySymbol", new c_2.a_2("businessCurrencySymbol", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessCurrencySymbolFull", new c_2.a_2("businessCurrencySymbolFull", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessThemeColor", new c_2.a_2("businessThemeColor", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessBackAlign", new c_2.a_2("businessBackAlign", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("businessBackRes", new c_2.a_2("businessBackRes", "TEXT", false, 0, null, 1));
                                                hashMap9.put("businessSignSize", new c_2.a_2("businessSignSize", "REAL", true, 0, null, 1));
                                                hashMap9.put("status", new c_2.a_2("status", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("exportTimes", new c_2.a_2("exportTimes", "INTEGER", true, 0, null, 1));
                                                hashMap9.put("language", new c_2.a_2("language", "TEXT", false, 0, null, 1));
                                                c_2 invoiceExpected = new c_2("invoice", hashMap9, new HashSet(0), new HashSet(0));
                                                c_2 invoiceFound = c_2.a(supportDatabase, "invoice");
                                                if (invoiceExpected.equals(invoiceFound)) {
                                                    // Estimate follows the invoice layout without
                                                    // partlyTotal and exportTimes and adds madeInvoice,
                                                    // so 59 + 1 = 60 columns. A column added to one of
                                                    // the two tables is not added to the other.
                                                    HashMap hashMap10 = new HashMap(60);
                                                    hashMap10.put("createTime", new c_2.a_2("createTime", "INTEGER", true, 1, null, 1));
                                                    hashMap10.put("businessId", new c_2.a_2("businessId", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("updateTime", new c_2.a_2("updateTime", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("name", new c_2.a_2("name", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("namePrefix", new c_2.a_2("namePrefix", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("nameSuffix", new c_2.a_2("nameSuffix", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("createDate", new c_2.a_2("createDate", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("dueDate", new c_2.a_2("dueDate", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("po", new c_2.a_2("po", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("signature", new c_2.a_2("signature", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("taxName", new c_2.a_2("taxName", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("taxValue", new c_2.a_2("taxValue", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("taxTotalValue", new c_2.a_2("taxTotalValue", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("taxType", new c_2.a_2("taxType", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("discountName", new c_2.a_2("discountName", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("discountValue", new c_2.a_2("discountValue", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("discountTotalValue", new c_2.a_2("discountTotalValue", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("discountType", new c_2.a_2("discountType", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("shippingValue", new c_2.a_2("shippingValue", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("subtotal", new c_2.a_2("subtotal", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("total", new c_2.a_2("total", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("itemsInfo", new c_2.a_2("itemsInfo", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("termsInfo", new c_2.a_2("termsInfo", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("paymentInfo", new c_2.a_2("paymentInfo", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("taxInfo", new c_2.a_2("taxInfo", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("attachInfo", new c_2.a_2("attachInfo", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientName", new c_2.a_2("clientName", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientPhone", new c_2.a_2("clientPhone", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientEmail", new c_2.a_2("clientEmail", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientAddressLine1", new c_2.a_2("clientAddressLine1", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientAddressLine2", new c_2.a_2("clientAddressLine2", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientShippingLine1", new c_2.a_2("clientShippingLine1", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientShippingLine2", new c_2.a_2("clientShippingLine2", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("clientDetail", new c_2.a_2("clientDetail", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessName", new c_2.a_2("businessName", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessPhone", new c_2.a_2("businessPhone", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessEmail", new c_2.a_2("businessEmail", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessAddressLine1", new c_2.a_2("businessAddressLine1", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessAddressLine2", new c_2.a_2("businessAddressLine2", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessWebsite", new c_2.a_2("businessWebsite", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessPostalCode", new c_2.a_2("businessPostalCode", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessLogo", new c_2.a_2("businessLogo", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessTagLine", new c_2.a_2("businessTagLine", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessTableName", new c_2.a_2("businessTableName", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessDueDays", new c_2.a_2("businessDueDays", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("businessTemplateId", new c_2.a_2("businessTemplateId", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("businessDateFormat", new c_2.a_2("businessDateFormat", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("businessNumFormat", new c_2.a_2("businessNumFormat", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("businessFractionDigits", new c_2.a_2("businessFractionDigits", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("businessCountry", new c_2.a_2("businessCountry", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessCurrencyCode", new c_2.a_2("businessCurrencyCode", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessCurrencySymbol", new c_2.a_2("businessCurrencySymbol", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessCurrencySymbolFull", new c_2.a_2("businessCurrencySymbolFull", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessThemeColor", new c_2.a_2("businessThemeColor", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessBackAlign", new c_2.a_2("businessBackAlign", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("businessBackRes", new c_2.a_2("businessBackRes", "TEXT", false, 0, null, 1));
                                                    hashMap10.put("businessSignSize", new c_2.a_2("businessSignSize", "REAL", true, 0, null, 1));
                                                    hashMap10.put("madeInvoice", new c_2.a_2("madeInvoice", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("status", new c_2.a_2("status", "INTEGER", true, 0, null, 1));
                                                    hashMap10.put("language", new c_2.a_2("language", "TEXT", false, 0, null, 1));
                                                    c_2 estimateExpected = new c_2("estimate", hashMap10, new HashSet(0), new HashSet(0));
                                                    c_2 estimateFound = c_2.a(supportDatabase, "estimate");
                                                    if (estimateExpected.equals(estimateFound)) {
                                                        // Reached only when all ten tables matched. The
                                                        // message is null because there is nothing to
                                                        // report.
                                                        return new b_3(null, true);
                                                    }
                                                    // Each failure message gives the table name and its
                                                    // entity class, then the expected and found
                                                    // descriptions on separate lines. The false marks
                                                    // the check as failed.
                                                    return new b_3("estimate(com.cyveria.invoice.database.EstimateEntity).\n Expected:\n" + estimateExpected + "\n Found:\n" + estimateFound, false);
                                                }
                                                return new b_3("invoice(com.cyveria.invoice.database.InvoiceEntity).\n Expected:\n" + invoiceExpected + "\n Found:\n" + invoiceFound, false);
                                            }
                                            return new b_3("attachment(com.cyveria.invoice.database.AttachmentEntity).\n Expected:\n" + attachmentExpected + "\n Found:\n" + attachmentFound, false);
                                        }
                                        return new b_3("signature(com.cyveria.invoice.database.SignatureEntity).\n Expected:\n" + signatureExpected + "\n Found:\n" + signatureFound, false);
                                    }
                                    return new b_3("terms(com.cyveria.invoice.database.TermsEntity).\n Expected:\n" + termsExpected + "\n Found:\n" + termsFound, false);
                                }
                                return new b_3("payment(com.cyveria.invoice.database.PaymentEntity).\n Expected:\n" + paymentExpected + "\n Found:\n" + paymentFound, false);
                            }
                            return new b_3("tax(com.cyveria.invoice.database.TaxEntity).\n Expected:\n" + taxExpected + "\n Found:\n" + taxFound, false);
                        }
                        return new b_3("items(com.cyveria.invoice.database.ItemsEntity).\n Expected:\n" + itemsExpected + "\n Found:\n" + itemsFound, false);
                    }
                    return new b_3("client(com.cyveria.invoice.database.ClientEntity).\n Expected:\n" + clientExpected + "\n Found:\n" + clientFound, false);
                }
                // business is the first table checked, so a mismatch there is reported even if
                // every other table also differs.
                return new b_3("business(com.cyveria.invoice.database.BusinessEntity).\n Expected:\n" + businessExpected + "\n Found:\n" + businessFound, false);
            }
        });
        // A null context ends here with IllegalArgumentException. openHelper has already been
        // built by this point and is dropped.
        Context context = configuration.b;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        ((b1.c_2) configuration.a).getClass();
        // The last argument is always false in this class.
        return new b1.b_2(context, configuration.c, openHelper, false);
    }

    /**
     * The result is a fixed-size empty list, because Arrays.asList wraps a zero-length array.
     * Calling add or remove on it throws UnsupportedOperationException.
     */
    @Override
    public final List f() {
        // The list is created on each call, but it can never hold entries.
        return Arrays.asList(new y0.b_2[0]);
    }

    /**
     * Returns a new mutable empty set on each call, so a caller that adds to it changes only its
     * own set.
     */
    @Override
    public final Set<Class<? extends y0.a_2>> g() {
        return new HashSet();
    }

    /**
     * The only key is InvoiceDao, which maps to an immutable empty list. The outer map is new and
     * mutable on each call.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // The map is created on each call with a single entry.
        HashMap map = new HashMap();
        // Collections.emptyList() cannot be added to, so callers wanting entries under InvoiceDao
        // must put in a new list rather than add to this one.
        map.put(InvoiceDao.class, Collections.emptyList());
        return map;
    }

    /**
     * Returns the same instance on every call once it exists. This method creates at most one
     * EstimateDaoImpl per database object, and the return compiles only because EstimateDaoImpl is
     * an InvoiceDao.
     */
    @Override
    public final InvoiceDao getInvoiceDao() {
        EstimateDaoImpl estimateDaoImpl;
        // This is the fast path: once the instance exists, callers return it without taking the
        // lock.
        if (this._invoiceDao != null) {
            return this._invoiceDao;
        }
        synchronized (this) {
            // This re-check is done under the lock because another thread may have created the
            // instance between the first check and taking the lock. Without it, two instances
            // could be created and one of them lost.
            if (this._invoiceDao == null) {
                this._invoiceDao = new EstimateDaoImpl(this);
            }
            // The field is read while still holding the lock, so the returned value is the one
            // this thread saw inside the block.
            estimateDaoImpl = this._invoiceDao;
        }
        return estimateDaoImpl;
    }
}
