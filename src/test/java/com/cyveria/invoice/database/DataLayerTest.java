/*
 * Tests the invoice app's Room storage under Robolectric: each test writes through the shared
 * repository or the app's save and delete tasks, then reads back through the repository or raw
 * SQL. The repository comes from a process-wide holder, but the database behind it is closed after
 * every test and its static field cleared. Records are looked up by their createTime and listed
 * per businessId, so the tests set both by hand. The last test builds a version-one database file
 * from the current schema and lets the app open and migrate it.
 */
package com.cyveria.invoice.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cyveria.invoice.App;
import com.cyveria.invoice.AttachmentBatchSaveTask;
import com.cyveria.invoice.AttachmentDeleteTask;
import com.cyveria.invoice.CurrencySymbolUpdateTask;
import com.cyveria.invoice.PaymentBatchSaveTask;
import com.cyveria.invoice.PaymentSaveTask;
import com.cyveria.invoice.SignatureBatchSaveTask;
import com.cyveria.invoice.SignatureSaveTask;
import com.cyveria.invoice.TaxBatchSaveTask;
import com.cyveria.invoice.TaxSaveTask;
import com.cyveria.invoice.TermsBatchSaveTask;
import com.cyveria.invoice.TermsSaveTask;
import com.cyveria.invoice.model.Attachment;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.InvoiceRepositoryImpl;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.Payment;
import com.cyveria.invoice.model.Signature;
import com.cyveria.invoice.model.Tax;
import com.cyveria.invoice.model.Terms;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.invoice.dao.BusinessEntity;
import app.invoice.dao.ClientEntity;
import app.invoice.dao.EstimateEntity;
import app.invoice.dao.InvoiceEntity;
import app.invoice.dao.InvoiceRepositoryHolder;
import app.invoice.dao.ItemsEntity;
import app.invoice.dao.PaymentEntity;
import app.invoice.dao.SignatureEntity;
import app.invoice.dao.TaxEntity;
import app.invoice.dao.TermsEntity;

/** The Room database, its DAO and the repository the screens and save tasks write through. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Taken from a process-wide holder, so every test writes through the same repository object;
     * only the database under it is reset between tests.
     */
    private final InvoiceRepositoryImpl repo = InvoiceRepositoryHolder.getInstance().repository;

    /**
     * Closing releases the database file, and clearing the static field means no later test
     * reaches the closed handle through it. The migration test depends on this, because it writes
     * its own file before the app opens it.
     */
    @After
    public void closeDatabase() {
        if (InvoiceDatabase.instance != null) {
            InvoiceDatabase.instance.close();
            InvoiceDatabase.instance = null;
        }
    }

    /** Gives every column of an entity its own value, so a column read into the wrong field shows. */
    private static <T> T filled(T entity, long createTime, long businessId) throws Exception {
        // Counts the non-static fields in declared order, so each field gets its own number. For
        // example, a long in third place gets 1003, and a String field called name in second place
        // gets "name2". Fields of other types keep their defaults. setAccessible is never called,
        // so only public fields can be written.
        int n = 0;
        for (Field f : entity.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            n++;
            Class<?> t = f.getType();
            // Every int gets a positive n, so a status column never receives the -1 that hides a
            // record from the lists.
            if (t == long.class) f.setLong(entity, 1000 + n);
            else if (t == int.class) f.setInt(entity, n);
            else if (t == float.class) f.setFloat(entity, n + 0.5f);
            else if (t == boolean.class) f.setBoolean(entity, true);
            else if (t == String.class) f.set(entity, f.getName() + n);
        }
        // getField looks up public fields, including inherited ones. createTime always overrides
        // the counter, so each kind gets the id the test later looks it up by.
        entity.getClass().getField("createTime").setLong(entity, createTime);
        // Passing businessId 0 skips this step, because business records are filled without a
        // businessId field.
        if (businessId != 0) entity.getClass().getField("businessId").setLong(entity, businessId);
        return entity;
    }

    @Test
    public void everyKindIsReadBackWithAllItsColumns() throws Exception {
        // The business is built from a filled entity and compared as an entity again, so the check
        // relies on the entity's equals to compare every column.
        Business business = filled(new BusinessEntity(), 1, 0).toBusiness();
        repo.insertBusiness(business).blockingGet();
        assertEquals(new BusinessEntity(business), new BusinessEntity(repo.getBusinessById(1)));
        // The all-business list is checked only on invoicePrefix, as a sign that the list query
        // reads the same row.
        assertEquals(business.getInvoicePrefix(), repo.getAllBusiness().get(0).getInvoicePrefix());

        // createTimes 2 to 9 keep the ids distinct. businessId 1 ties every record to the business
        // inserted above, so the per-business lists return it.
        ClientEntity client = filled(new ClientEntity(), 2, 1);
        repo.insertClient(client.toClient()).blockingGet();
        assertEquals(client, new ClientEntity(repo.getClientById(2)));
        ItemsEntity items = filled(new ItemsEntity(), 3, 1);
        repo.insertItems(items.toItems()).blockingGet();
        assertEquals(items, new ItemsEntity(repo.getItemsById(3)));
        TaxEntity tax = filled(new TaxEntity(), 4, 1);
        repo.insertTax(tax.toTax()).blockingGet();
        assertEquals(tax, new TaxEntity(repo.getAllTax(1).get(0)));
        PaymentEntity payment = filled(new PaymentEntity(), 5, 1);
        repo.insertPayment(payment.toPayment()).blockingGet();
        assertEquals(payment, new PaymentEntity(repo.getAllPayment(1).get(0)));
        TermsEntity terms = filled(new TermsEntity(), 6, 1);
        repo.insertTerms(terms.toTerms()).blockingGet();
        assertEquals(terms, new TermsEntity(repo.getAllTerms(1).get(0)));
        SignatureEntity signature = filled(new SignatureEntity(), 7, 1);
        repo.insertSignature(signature.toSignature()).blockingGet();
        assertEquals(signature, new SignatureEntity(repo.getSignatureById(7)));
        InvoiceEntity invoice = filled(new InvoiceEntity(), 8, 1);
        repo.insertInvoice(invoice.toInvoice()).blockingGet();
        assertEquals(invoice, new InvoiceEntity(repo.getInvoiceById(8)));
        // The same invoice is read through both the by-id query and the per-business list, so both
        // column mappings are checked.
        assertEquals(invoice, new InvoiceEntity(repo.getAllInvoice(1).get(0)));
        EstimateEntity estimate = filled(new EstimateEntity(), 9, 1);
        repo.insertEstimate(estimate.toEstimate()).blockingGet();
        assertEquals(estimate, new EstimateEntity(repo.getEstimateById(9)));
        assertEquals(estimate, new EstimateEntity(repo.getAllEstimate(1).get(0)));
    }

    @Test
    public void listsShowOneBusinessUntilARecordIsDeleted() {
        // Bob belongs to business 10 and Ann to 20, so business 10's list and search should see
        // only Bob.
        Client bob = client(1, 10, "Bob"), other = client(2, 20, "Ann");
        repo.insertOrReplaceClient(Arrays.asList(bob, other));
        assertEquals(Arrays.asList("Bob"), names(repo.getAllClient(10)));
        // "o" matches Bob as a substring. Searching for "Ann" under business 10 finds nothing
        // because Ann belongs to business 20.
        assertEquals(1, repo.getClientByKey(10, "o").size());
        assertEquals(0, repo.getClientByKey(10, "Ann").size());

        Tax tax = new Tax();
        tax.setCreateTime(3);
        tax.setBusinessId(10);
        Payment payment = new Payment();
        payment.setCreateTime(4);
        payment.setBusinessId(10);
        Terms terms = new Terms();
        terms.setCreateTime(5);
        terms.setBusinessId(10);
        Signature signature = new Signature();
        signature.setCreateTime(6);
        signature.setBusinessId(10);
        new TaxBatchSaveTask(new ArrayList<>(Arrays.asList(tax))).run();
        new PaymentBatchSaveTask(new ArrayList<>(Arrays.asList(payment))).run();
        new TermsBatchSaveTask(new ArrayList<>(Arrays.asList(terms))).run();
        new SignatureBatchSaveTask(new ArrayList<>(Arrays.asList(signature))).run();
        // Adding business 10 and business 20 counts the single tax under whichever of the two it
        // is listed.
        assertEquals(1, repo.getAllTax(10).size() + repo.getAllTax(20).size());
        assertEquals(1, repo.getAllPayment(10).size());
        assertEquals(1, repo.getAllTerms(10).size());
        assertEquals(1, repo.getAllSignature(10).size());

        // The delete buttons mark the record with status -1: gone from the lists, kept in the table.
        new TaxSaveTask(tax).run();
        // The same objects are passed again. The lists below show they end up hidden, while the
        // unfiltered queries still return the rows.
        new PaymentSaveTask(payment).run();
        new TermsSaveTask(terms).run();
        new SignatureSaveTask(signature).run();
        assertEquals(0, repo.getAllTax(10).size() + repo.getAllPayment(10).size() + repo.getAllTerms(10).size() + repo.getAllSignature(10).size());
        // There are four records, one per kind, still stored although no list shows them.
        assertEquals(4, repo.getAllTaxNoStatus().size() + repo.getAllPaymentNoStatus().size() + repo.getAllTermsNoStatus().size() + repo.getAllSignatureNoStatus().size());

        // A client is hidden the same way, by writing it back with status -1.
        bob.setStatus(-1);
        repo.insertOrReplaceClient(bob).blockingGet();
        assertEquals(0, repo.getAllClient(10).size());
        // The delete really removes rows and returns their count: 2, one each for Bob and Ann.
        assertEquals(Integer.valueOf(2), repo.delete(Arrays.asList(bob, other)).blockingGet());
        assertEquals(0, repo.getAllClientNoStatus().size());
    }

    @Test
    public void updatesChangeTheStoredRowsAndDeletesRemoveThem() {
        Business business = new Business();
        business.setCreateTime(1);
        repo.insertBusiness(business).blockingGet();
        business.setInvoicePrefix("BILL");
        // The update returns the number of rows changed. It is 1 here because the business was
        // stored with createTime 1.
        assertEquals(Integer.valueOf(1), repo.updateBusiness(business).blockingGet());
        assertEquals("BILL", repo.getBusinessById(1).getInvoicePrefix());

        Items items = new Items();
        items.setCreateTime(2);
        items.setBusinessId(1);
        items.setName("Paint");
        repo.insertItems(items).blockingGet();
        items.setRate("12.5");
        assertEquals(Integer.valueOf(1), repo.updateItems(items).blockingGet());
        // "ain" finds Paint by substring. The rate read back proves the update reached the stored
        // row.
        assertEquals("12.5", repo.getItemsByKey(1, "ain").get(0).getRate());
        assertEquals(Integer.valueOf(1), repo.deleteAllItems(Arrays.asList(items)).blockingGet());
        // After the delete returns 1, looking up id 2 gives null.
        assertNull(repo.getItemsById(2));

        // Changing the currency symbol in the settings rewrites every invoice and estimate using it.
        Invoice invoice = new Invoice();
        // Neither record has a businessId, so the currency task must rewrite matching rows
        // whatever business they belong to.
        invoice.setCreateTime(3);
        invoice.setBusinessCurrencySymbol("$");
        Estimate estimate = new Estimate();
        estimate.setCreateTime(4);
        estimate.setBusinessCurrencySymbol("$");
        repo.insertInvoice(invoice).blockingGet();
        repo.insertEstimate(estimate).blockingGet();
        new CurrencySymbolUpdateTask("$", "US$").run();
        assertEquals("US$", repo.getInvoiceById(3).getBusinessCurrencySymbol());
        assertEquals("US$", repo.getEstimateById(4).getBusinessCurrencySymbol());

        // Each delete returns the number of rows removed.
        assertEquals(Integer.valueOf(1), repo.delete(invoice).blockingGet());
        assertEquals(Integer.valueOf(1), repo.delete(estimate).blockingGet());
        assertEquals(Integer.valueOf(1), repo.delete(business).blockingGet());
        // A second delete of the same business finds no row and returns 0.
        assertEquals(Integer.valueOf(0), repo.delete(business).blockingGet());
        assertTrue(repo.getAllInvoiceNoStatus().isEmpty() && repo.getAllEstimateNoStatus().isEmpty() && repo.getAllBusiness().isEmpty());
    }

    @Test
    public void insertRefusesATakenIdWhereInsertOrReplaceOverwrites() {
        // The helper gives every terms record businessId 7, which the reads below list.
        repo.insertTerms(terms(1, "old")).blockingGet();
        try {
            // blockingGet rethrows the failed insert as a RuntimeException, and the catch below
            // accepts that.
            repo.insertTerms(terms(1, "new")).blockingGet();
            fail("a second insert with the same createTime must fail");
        } catch (RuntimeException expected) {
        }
        // The refused insert left the first row untouched.
        assertEquals("old", repo.getAllTerms(7).get(0).getContent());
        // insertOrReplace returns the row id, 1 here, the same as the createTime. It replaces the
        // old content instead of failing.
        assertEquals(Long.valueOf(1), repo.insertOrReplaceTerms(terms(1, "new")).blockingGet());
        assertEquals("new", repo.getAllTerms(7).get(0).getContent());
    }

    @Test
    public void invoicesAreFilteredByStatusDueDateSearchAndDates() {
        // The rows are invoice 1 (status 0, due 500, createDate 10), invoice 2 (status 2, due 50,
        // createDate 20) and invoice 3 (status 0, no due date, createDate 30), all for business 7.
        repo.insertOrReplaceInvoiceNoUpdate(Arrays.asList(
                invoice(1, 0, 500, "Bob", "INV001"), invoice(2, 2, 50, "Ann", "INV002"), invoice(3, 0, 0, "Bob", "INV003")));
        // Statuses 0 and 2 with createDates 0 to 1000 take in all three. The 100 is the time that
        // due dates are measured against.
        assertEquals(3, repo.getInvoiceByCondition(7, new int[] {0, 2}, 0, 100, false, "", false, null, 0, 1000).size());
        // Status 0 alone gives invoices 3 and 1, newest first.
        assertEquals(Arrays.asList("INV003", "INV001"),
                invoiceNames(repo.getInvoiceByCondition(7, new int[] {0}, 0, 100, false, "", false, null, 0, 1000)));
        // expire 2 keeps the overdue ones; 1 the ones not yet due or without a due date.
        assertEquals(Arrays.asList("INV002"), invoiceNames(repo.getInvoiceByCondition(7, new int[] {0, 2}, 2, 100, false, "", false, null, 0, 1000)));
        // Expire 1 against time 100 keeps INV001 (due 500) and INV003 (no due date) and drops
        // INV002 (due 50).
        assertEquals(2, repo.getInvoiceByCondition(7, new int[] {0, 2}, 1, 100, false, "", false, null, 0, 1000).size());
        // The search text matches within the invoice name.
        assertEquals(Arrays.asList("INV002"), invoiceNames(repo.getInvoiceByCondition(7, new int[] {0, 2}, 0, 100, false, "002", false, null, 0, 1000)));
        // Filtering by client name keeps Bob's two invoices.
        assertEquals(2, repo.getInvoiceByCondition(7, new int[] {0, 2}, 0, 100, false, "", true, "Bob", 0, 1000).size());
        // A createDate range from 10 to 10 keeps only INV001, whose createDate is 1 × 10. So both
        // ends of the range are included.
        assertEquals(Arrays.asList("INV001"), invoiceNames(repo.getInvoiceByCondition(7, new int[] {0, 2}, 0, 100, false, "", false, null, 10, 10)));
        // The last invoice is the one with the highest createTime, 3.
        assertEquals("INV003", repo.getLastInvoice(7).getName());
        // Each client name appears once, though Bob has two invoices.
        assertEquals(Arrays.asList("Bob", "Ann"), repo.getAllInvoiceForClientName(7));
    }

    @Test
    public void attachmentsAreSavedAndDeletedWithTheirFile() throws Exception {
        // createNewFile returns true only if the file did not exist yet, so the test begins with a
        // fresh file.
        File file = new File(App.instance.getFilesDir(), "scan.png");
        assertTrue(file.createNewFile());
        Attachment attachment = new Attachment();
        attachment.setCreateTime(1);
        attachment.setUri(file.toURI().toString());
        new AttachmentBatchSaveTask(new ArrayList<>(Arrays.asList(attachment))).run();
        // Rows are counted with raw SQL through the app's own database instance.
        assertEquals(1, rowCount("attachment"));
        new AttachmentDeleteTask(attachment).run();
        assertEquals(0, rowCount("attachment"));
        // The delete task removes both the row and the file its URI points to.
        assertFalse(file.exists());
    }

    @Test
    public void aVersionOneDatabaseIsMigratedToNineKeepingItsRows() {
        // Version 1 is today's schema without the columns that the migrations 1->2 ... 8->9 add.
        Map<String, List<String>> added = new LinkedHashMap<>();
        // A LinkedHashMap keeps this order, so the loop gives ids 1 to 10 in turn. Business is 1,
        // client 2, and so on up to attachment 8, invoice 9 and estimate 10. That is why invoice 9
        // and estimate 10 are read below.
        added.put("business", Arrays.asList("themeColor", "backAlign", "backRes", "signSize", "invoiceName", "estimateName"));
        for (String t : new String[] {"client", "items", "tax", "payment", "terms", "signature", "attachment"}) added.put(t, Arrays.asList("status"));
        added.put("invoice", Arrays.asList("taxInfo", "updateTime", "businessThemeColor", "businessBackAlign", "businessBackRes",
                "businessSignSize", "exportTimes", "businessTableName", "partlyTotal", "language"));
        added.put("estimate", Arrays.asList("taxInfo", "updateTime", "businessThemeColor", "businessBackAlign", "businessBackRes",
                "businessSignSize", "businessTableName", "language"));

        // A separate database is built under another name only to read the current CREATE TABLE
        // statements.
        InvoiceDatabase current = Room.databaseBuilder(App.instance, InvoiceDatabase.class, "current.db").allowMainThreadQueries().build();
        SupportSQLiteDatabase schema = current.getOpenHelper().getReadableDatabase();
        // This is the path that InvoiceDatabase.getInstance() opens afterwards, as the reads
        // through the repository below rely on.
        File file = App.instance.getDatabasePath("InvoiceDatabase.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(file, null);
        long id = 1;
        for (Map.Entry<String, List<String>> table : added.entrySet()) {
            Cursor c = schema.query("SELECT sql FROM sqlite_master WHERE name = ?", new Object[] {table.getKey()});
            c.moveToFirst();
            String sql = c.getString(0);
            c.close();
            // Cuts each added column out of the statement. For example, ", `status` INTEGER NOT
            // NULL" is removed, leaving the older table.
            for (String column : table.getValue()) sql = sql.replaceAll(", `" + column + "` [A-Z]+( NOT NULL)?", "");
            v1.execSQL(sql);
            Cursor info = v1.rawQuery("PRAGMA table_info(`" + table.getKey() + "`)", null);
            List<String> columns = new ArrayList<>();
            List<Object> values = new ArrayList<>();
            while (info.moveToNext()) {
                String name = info.getString(1);
                columns.add("`" + name + "`");
                // createTime gets the table's id and businessId gets 1. TEXT columns get "v1 "
                // plus the table name, and every other column gets 0.
                values.add(name.equals("createTime") ? id : name.equals("businessId") ? 1 : info.getString(2).equals("TEXT") ? "v1 " + table.getKey() : 0);
            }
            info.close();
            v1.execSQL("INSERT INTO `" + table.getKey() + "` (" + String.join(",", columns) + ") VALUES ("
                    + String.join(",", java.util.Collections.nCopies(columns.size(), "?")) + ")", values.toArray());
            id++;
        }
        // Recording version 1 makes the app, when it opens the file, run every migration up to 9.
        v1.setVersion(1);
        v1.close();
        // The schema copy is closed before the app opens its own database.
        current.close();

        assertEquals("v1 business", repo.getBusinessById(1).getName());
        assertEquals(Arrays.asList("v1 client"), names(repo.getAllClient(1)));
        assertEquals("v1 items", repo.getAllItems(1).get(0).getName());
        assertEquals("v1 tax", repo.getAllTax(1).get(0).getName());
        assertEquals("v1 payment", repo.getAllPayment(1).get(0).getName());
        assertEquals("v1 terms", repo.getAllTerms(1).get(0).getContent());
        assertEquals("v1 signature", repo.getAllSignature(1).get(0).getUri());
        assertEquals(1, rowCount("attachment"));
        Invoice invoice = repo.getInvoiceById(9);
        assertEquals("v1 invoice", invoice.getName());
        // Columns added by the migrations come back as null and 0 for the old row.
        assertNull(invoice.getLanguage());
        assertEquals(0, invoice.getExportTimes());
        assertEquals("v1 estimate", repo.getEstimateById(10).getName());
        // Opening the file through the app has raised its version to 9.
        assertEquals(9, InvoiceDatabase.getInstance().getOpenHelper().getReadableDatabase().getVersion());
    }

    private static int rowCount(String table) {
        // The table name is joined into the SQL as it is, so only the fixed names from the tests
        // are passed.
        Cursor c = InvoiceDatabase.getInstance().query("SELECT count(*) FROM " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    private static Client client(long createTime, long businessId, String name) {
        Client client = new Client();
        client.setCreateTime(createTime);
        client.setBusinessId(businessId);
        client.setName(name);
        return client;
    }

    private static Terms terms(long createTime, String content) {
        Terms terms = new Terms();
        terms.setCreateTime(createTime);
        terms.setBusinessId(7);
        terms.setContent(content);
        return terms;
    }

    private static Invoice invoice(long createTime, int status, long dueDate, String clientName, String name) {
        Invoice invoice = new Invoice();
        invoice.setCreateTime(createTime);
        invoice.setUpdateTime(createTime);
        invoice.setBusinessId(7);
        invoice.setStatus(status);
        // createDate is ten times createTime, for example 30 for invoice 3, so the date-range
        // check can pick a single invoice.
        invoice.setCreateDate(createTime * 10);
        invoice.setDueDate(dueDate);
        invoice.setClientName(clientName);
        invoice.setName(name);
        return invoice;
    }

    private static List<String> names(List<Client> clients) {
        List<String> names = new ArrayList<>();
        for (Client c : clients) names.add(c.getName());
        return names;
    }

    private static List<String> invoiceNames(List<Invoice> invoices) {
        List<String> names = new ArrayList<>();
        for (Invoice i : invoices) names.add(i.getName());
        return names;
    }
}
