/*
 * Backs up and restores the app's records (businesses, invoices, estimates, clients, items, terms,
 * payments, taxes and signatures) as JSON files packed into an AES-encrypted zip. For export,
 * stripMediaPaths swaps media URIs in the models for bare file names and records them in a map,
 * writeJsonList writes each list to its own file, and saveZipFile or saveZipToMediaStore packs the
 * folder. For import, loadJsonLists parses the JSON files into lists, and mergeIntoDatabase merges
 * them with stored rows by createTime, turns bare names back into file URIs and restores the named
 * media files. Progress is kept in the singleton's progress and zipProgress fields and posted to
 * the main thread, so every job using the instance adds to the same counters.
 */
package com.cyveria.invoice.backup.local;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Attachment;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.Payment;
import com.cyveria.invoice.model.SaveResponse;
import com.cyveria.invoice.model.Signature;
import com.cyveria.invoice.model.Tax;
import com.cyveria.invoice.model.Terms;
import com.cyveria.invoice.activity.ExportImportActivity.ImportResultCallback;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import app.invoice.dao.InvoiceRepositoryHolder;
import app.dialog3.FileUtils;
import app.dialog3.UriUtils;

public final class LocalBackupHelper {

    /**
     * Created lazily by getInstance and then shared, so its progress counters carry over from one
     * job to the next.
     */
    public static LocalBackupHelper instance;
    /**
     * Bound to the main looper, so every listener update posted through it runs on the UI thread
     * even though the export and import work runs on the executor.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Gson serves all list parsing and serialization, including the attachment JSON
     * nested inside invoices and estimates.
     */
    public final Gson gson;
    public final float maxProgress = 30f;
    /**
     * Running total for the JSON and merge phases; updateProgress compares its integer part with
     * the new value to decide whether to post.
     */
    public float progress = 0f;
    /**
     * A separate running total for the zip phase, moved only by postZipProgress and independent of
     * progress.
     */
    public float zipProgress = 0f;
    public boolean running = false;

    public LocalBackupHelper() {
        new Random();
        gson = new Gson();
    }

    public static LocalBackupHelper getInstance() {
        // Creates the instance on the first call and returns that same object on every later call.
        if (instance == null) {
            instance = new LocalBackupHelper();
        }
        return instance;
    }

    /**
     * Runs an ExportJob on the background executor; a start or end of 0 leaves that bound open.
     */
    public final void exportZip(String fileName, long startTime, long endTime, ImportResultCallback callback) {
        // The work runs on App.instance.executor, so this call returns immediately.
        App.instance.executor.execute(new ExportJob(this, fileName, startTime, endTime, callback));
    }

    /**
     * Runs an ImportTask for the picked zip on the background executor.
     */
    public final void importZip(Uri uri, ImportResultCallback callback) {
        // Each import gets its own new SaveResponse.
        App.instance.executor.execute(new ImportTask(this, callback, uri, new SaveResponse()));
    }

    // ── JSON files → lists ────────────────────────────────────────────────────

    public static void loadJsonLists(LocalBackupHelper helper, File exportDir, ProgressListener callback,
                                     ArrayList<Business> bsList,
                                     ArrayList<Invoice> inList,
                                     ArrayList<Estimate> esList,
                                     ArrayList<Client> ctList,
                                     ArrayList<Items> itList,
                                     ArrayList<Terms> tmList,
                                     ArrayList<Payment> pyList,
                                     ArrayList<Tax> tsList,
                                     ArrayList<Signature> sgList) {
        // Reads up to nine JSON files from exportDir into the caller's lists, with one independent
        // try block per file, so a missing, unreadable or malformed file leaves its list unchanged
        // while the remaining files are still read.
        Gson gson = helper.gson;
        // Each of the nine files adds 15/9 ≈ 1.67 whether or not it loaded, so the method raises
        // progress by exactly 15 in total, for example from 10 to 25.
        float incProgress = 15 / 9.0F;

        // ---- business ----
        try {
            // Only an existing file is parsed; a missing file counts as an empty backup for that
            // type.
            File jsonFile = new File(exportDir, "business.json");
            if (jsonFile.exists()) {
                String json = FileUtils.readStringFromFile(jsonFile);
                if (json != null) {
                    // vip may be stored as 0/1, parse it as a boolean string
                    List<Business> list = gson.fromJson(json.replace("\"vip\":0", "\"vip\":\"false\"")
                            .replace("\"vip\":1", "\"vip\":\"true\""), new BusinessListType().getType());
                    // Parsed rows are appended, so anything already in the caller's list stays.
                    if (list != null && list.size() > 0) {
                        bsList.addAll(list);
                    }
                }
            }
        } catch (Exception e) {
            // Any read or parse error ends up here and is dropped; the list stays as it was.
            e.getMessage();
        }
        // The fixed step is added even when the file was missing or failed, which keeps the phase
        // total at 15.
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- invoice ----
        try {
            File jsonFile = new File(exportDir, "invoice.json");
            if (jsonFile.exists()) {
                List<Invoice> list = gson.fromJson(FileUtils.readStringFromFile(jsonFile),
                        new InvoiceListType().getType());
                if (list != null && list.size() > 0) {
                    inList.addAll(list);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- estimate ----
        try {
            File jsonFile = new File(exportDir, "estimate.json");
            if (jsonFile.exists()) {
                String json = FileUtils.readStringFromFile(jsonFile);
                if (json != null) {
                    // The same numeric-to-quoted-boolean rewrite as for vip, applied to
                    // madeInvoice: Gson reads the string "true" or "false" into a boolean field
                    // but rejects a bare 0 or 1. The match is exact text, so it only applies when
                    // there is no space after the colon.
                    List<Estimate> list = gson.fromJson(json.replace("\"madeInvoice\":0", "\"madeInvoice\":\"false\"")
                            .replace("\"madeInvoice\":1", "\"madeInvoice\":\"true\""), new EstimateListType().getType());
                    if (list != null && list.size() > 0) {
                        esList.addAll(list);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- client ----
        try {
            File jsonFile = new File(exportDir, "client.json");
            if (jsonFile.exists()) {
                List<Client> list = gson.fromJson(FileUtils.readStringFromFile(jsonFile),
                        new ClientListType().getType());
                if (list != null && list.size() > 0) {
                    ctList.addAll(list);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- items ----
        try {
            File jsonFile = new File(exportDir, "items.json");
            if (jsonFile.exists()) {
                List<Items> list = gson.fromJson(FileUtils.readStringFromFile(jsonFile),
                        new ItemsListType().getType());
                if (list != null && list.size() > 0) {
                    itList.addAll(list);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- terms ----
        try {
            File jsonFile = new File(exportDir, "terms.json");
            if (jsonFile.exists()) {
                List<Terms> list = gson.fromJson(FileUtils.readStringFromFile(jsonFile),
                        new TermsListType().getType());
                if (list != null && list.size() > 0) {
                    tmList.addAll(list);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- payment ----
        try {
            File jsonFile = new File(exportDir, "payment.json");
            if (jsonFile.exists()) {
                List<Payment> list = gson.fromJson(FileUtils.readStringFromFile(jsonFile),
                        new PaymentListType().getType());
                if (list != null && list.size() > 0) {
                    pyList.addAll(list);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- tax ----
        try {
            File jsonFile = new File(exportDir, "tax.json");
            if (jsonFile.exists()) {
                List<Tax> list = gson.fromJson(FileUtils.readStringFromFile(jsonFile),
                        new TaxListType().getType());
                if (list != null && list.size() > 0) {
                    tsList.addAll(list);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- signature ----
        try {
            File jsonFile = new File(exportDir, "signature.json");
            if (jsonFile.exists()) {
                List<Signature> list = gson.fromJson(FileUtils.readStringFromFile(jsonFile),
                        new SignatureListType().getType());
                if (list != null && list.size() > 0) {
                    sgList.addAll(list);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        helper.updateProgress(callback, helper.progress + incProgress);
    }

    // ── JSON → DB merge ───────────────────────────────────────────────────────

    public static void mergeIntoDatabase(LocalBackupHelper helper, File exportDir, ProgressListener callback,
                                         ArrayList<Business> bsList,
                                         ArrayList<Invoice> inList,
                                         ArrayList<Estimate> esList,
                                         ArrayList<Client> ctList,
                                         ArrayList<Items> itList,
                                         ArrayList<Terms> tmList,
                                         ArrayList<Payment> pyList,
                                         ArrayList<Tax> tsList,
                                         ArrayList<Signature> sgList) {

        // Eleven steps of 56/11 ≈ 5.09 each: one after loading the stored rows, one per entity
        // type (nine), and one for restoring files. The method therefore adds close to 56 to
        // progress.
        float incProgress = 56 / 11.0F;

        // load existing DB records
        List<Business> oldBsList = InvoiceRepositoryHolder.getInstance().repository.getAllBusiness();
        // The stored rows are loaded before any writes. Each imported row is matched against these
        // lists, and new rows are appended to them, so a later row in the same backup with an
        // equal createTime matches the row just added.
        List<Invoice> oldInList = InvoiceRepositoryHolder.getInstance().repository.getAllInvoiceNoStatus();
        List<Estimate> oldEsList = InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus();
        List<Client> oldCtList = InvoiceRepositoryHolder.getInstance().repository.getAllClientNoStatus();
        List<Items> oldItList = InvoiceRepositoryHolder.getInstance().repository.getAllItemsNoStatus();
        List<Terms> oldTmList = InvoiceRepositoryHolder.getInstance().repository.getAllTermsNoStatus();
        List<Payment> oldPyList = InvoiceRepositoryHolder.getInstance().repository.getAllPaymentNoStatus();
        List<Tax> oldTsList = InvoiceRepositoryHolder.getInstance().repository.getAllTaxNoStatus();
        List<Signature> oldSgList = InvoiceRepositoryHolder.getInstance().repository.getAllSignatureNoStatus();
        helper.updateProgress(callback, helper.progress + incProgress);

        // Collects each bare media name that is turned into a file URI during the merge; only the
        // keys matter, because they decide which files are restored from the backup's file folder.
        HashMap<String, String> fileNames = new HashMap<>();

        // ---- business ----
        if (bsList.size() > 0) {
            // Newly added businesses are marked vip unless the placeholder business below was
            // removed.
            boolean needCreateVip = true;
            // A single stored business with an empty name is treated as a placeholder: it is
            // deleted and dropped from the list, so the imported businesses take its place.
            if (oldBsList.size() == 1 && TextUtils.isEmpty(oldBsList.get(0).getName())) {
                Business business = oldBsList.get(0);
                oldBsList.clear();
                // blockingGet waits for the delete to complete before the merged list is written.
                InvoiceRepositoryHolder.getInstance().repository.delete(business).blockingGet();
                needCreateVip = false;
            }
            for (int i = 0; i < bsList.size(); i++) {
                Business bs = bsList.get(i);
                // The logo is read first because bs.setLogo below overwrites it with the resolved
                // URI.
                String logo = bs.getLogo();
                Business oldBs = null;
                for (int j = 0; j < oldBsList.size(); j++) {
                    Business old = oldBsList.get(j);
                    // createTime serves as the record's identity between backup and device; the
                    // first stored business with the same value is the match.
                    if (bs.getCreateTime() == old.getCreateTime()) {
                        oldBs = old;
                        break;
                    }
                }
                if (oldBs != null) {
                    // Newer wins: the backup copy replaces the stored one only if its updateTime
                    // is strictly greater, e.g. 200 over 150. At 150 against 150 the stored row is
                    // left untouched, and its logo is not added to fileNames.
                    if (bs.getUpdateTime() > oldBs.getUpdateTime()) {
                        bs.setLogo(toFileUri(logo, fileNames));
                        // The logo is resolved before copyAll so that the stored row receives a
                        // file URI rather than the bare name from the backup.
                        oldBs.copyAll(bs);
                        // updateTime is set explicitly so the stored row carries the backup's
                        // timestamp whatever copyAll copies.
                        oldBs.setUpdateTime(bs.getUpdateTime());
                    }
                } else {
                    bs.setLogo(toFileUri(logo, fileNames));
                    if (needCreateVip) {
                        bs.setVip(true);
                    }
                    // Imported businesses start at priority 0.
                    bs.setPriority(0L);
                    // This check runs after matching, so it only fills in a zero createTime on
                    // rows that found no stored match.
                    if (bs.getCreateTime() == 0) {
                        bs.setCreateTime(System.currentTimeMillis());
                    }
                    oldBsList.add(bs);
                }
            }
            // The whole merged list, stored and new rows alike, is passed to the repository in one
            // call.
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceBusinessNoUpdate(oldBsList);
        }
        // Runs even when the backup held no businesses, so every merge counts all eleven steps.
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- invoice ----
        if (inList.size() > 0) {
            // Matching is a linear scan of the stored list for each imported row, so the cost
            // grows with backup size times stored size.
            for (int i = 0; i < inList.size(); i++) {
                Invoice inv = inList.get(i);
                // The three media fields are captured before matching because the setters below
                // overwrite them on the imported object.
                String businessLogo = inv.getBusinessLogo();
                String signature = inv.getSignature();
                String attachInfo = inv.getAttachInfo();
                Invoice oldIn = null;
                for (int j = 0; j < oldInList.size(); j++) {
                    Invoice old = oldInList.get(j);
                    if (inv.getCreateTime() == old.getCreateTime()) {
                        oldIn = old;
                        break;
                    }
                }
                if (oldIn != null) {
                    // The same newer-wins rule as for businesses; media fields are resolved only
                    // for rows that will be written, so only their files join fileNames.
                    if (inv.getUpdateTime() > oldIn.getUpdateTime()) {
                        inv.setBusinessLogo(toFileUri(businessLogo, fileNames));
                        inv.setSignature(toFileUri(signature, fileNames));
                        // The attachment JSON is rewritten entry by entry; an empty or unparsable
                        // value, or an empty array, becomes null.
                        inv.setAttachInfo(helper.resolveAttachmentUris(attachInfo, fileNames));
                        // copy pulls the imported fields into the stored object, which is the same
                        // instance already held in oldInList and written below.
                        oldIn.copy(inv);
                        oldIn.setUpdateTime(inv.getUpdateTime());
                    }
                } else {
                    inv.setBusinessLogo(toFileUri(businessLogo, fileNames));
                    inv.setSignature(toFileUri(signature, fileNames));
                    inv.setAttachInfo(helper.resolveAttachmentUris(attachInfo, fileNames));
                    oldInList.add(inv);
                }
            }
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceInvoiceNoUpdate(oldInList);
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- estimate ----
        if (esList.size() > 0) {
            // Estimates follow the invoice path exactly: match by createTime, newer updateTime
            // wins, and logo, signature and attachments are resolved to file URIs.
            for (int i = 0; i < esList.size(); i++) {
                Estimate es = esList.get(i);
                String businessLogo = es.getBusinessLogo();
                String signature = es.getSignature();
                String attachInfo = es.getAttachInfo();
                Estimate oldEs = null;
                for (int j = 0; j < oldEsList.size(); j++) {
                    Estimate old = oldEsList.get(j);
                    if (es.getCreateTime() == old.getCreateTime()) {
                        oldEs = old;
                        break;
                    }
                }
                if (oldEs != null) {
                    if (es.getUpdateTime() > oldEs.getUpdateTime()) {
                        es.setBusinessLogo(toFileUri(businessLogo, fileNames));
                        es.setSignature(toFileUri(signature, fileNames));
                        es.setAttachInfo(helper.resolveAttachmentUris(attachInfo, fileNames));
                        oldEs.copy(es);
                        oldEs.setUpdateTime(es.getUpdateTime());
                    }
                } else {
                    es.setBusinessLogo(toFileUri(businessLogo, fileNames));
                    es.setSignature(toFileUri(signature, fileNames));
                    es.setAttachInfo(helper.resolveAttachmentUris(attachInfo, fileNames));
                    oldEsList.add(es);
                }
            }
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceEstimateNoUpdate(oldEsList);
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- client ----
        if (ctList.size() > 0) {
            // Clients, items, terms, payments and taxes carry no media fields, so their merge only
            // matches by createTime and copies newer rows.
            for (int i = 0; i < ctList.size(); i++) {
                Client ct = ctList.get(i);
                Client oldCt = null;
                for (int j = 0; j < oldCtList.size(); j++) {
                    Client old = oldCtList.get(j);
                    if (ct.getCreateTime() == old.getCreateTime()) {
                        oldCt = old;
                        break;
                    }
                }
                if (oldCt != null) {
                    if (ct.getUpdateTime() > oldCt.getUpdateTime()) {
                        oldCt.copy(ct);
                        oldCt.setUpdateTime(ct.getUpdateTime());
                    }
                } else {
                    oldCtList.add(ct);
                }
            }
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceClientNoUpdate(oldCtList);
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- items ----
        if (itList.size() > 0) {
            for (int i = 0; i < itList.size(); i++) {
                Items it = itList.get(i);
                Items oldIt = null;
                for (int j = 0; j < oldItList.size(); j++) {
                    Items old = oldItList.get(j);
                    if (it.getCreateTime() == old.getCreateTime()) {
                        oldIt = old;
                        break;
                    }
                }
                if (oldIt != null) {
                    if (it.getUpdateTime() > oldIt.getUpdateTime()) {
                        oldIt.copy(it);
                        oldIt.setUpdateTime(it.getUpdateTime());
                    }
                } else {
                    oldItList.add(it);
                }
            }
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceItemsNoUpdate(oldItList);
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- terms ----
        if (tmList.size() > 0) {
            for (int i = 0; i < tmList.size(); i++) {
                Terms tm = tmList.get(i);
                Terms oldTm = null;
                for (int j = 0; j < oldTmList.size(); j++) {
                    Terms old = oldTmList.get(j);
                    if (tm.getCreateTime() == old.getCreateTime()) {
                        oldTm = old;
                        break;
                    }
                }
                if (oldTm != null) {
                    if (tm.getUpdateTime() > oldTm.getUpdateTime()) {
                        oldTm.copy(tm);
                        oldTm.setUpdateTime(tm.getUpdateTime());
                    }
                } else {
                    oldTmList.add(tm);
                }
            }
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceTermsNoUpdate(oldTmList);
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- payment ----
        if (pyList.size() > 0) {
            for (int i = 0; i < pyList.size(); i++) {
                Payment py = pyList.get(i);
                Payment oldPy = null;
                for (int j = 0; j < oldPyList.size(); j++) {
                    Payment old = oldPyList.get(j);
                    if (py.getCreateTime() == old.getCreateTime()) {
                        oldPy = old;
                        break;
                    }
                }
                if (oldPy != null) {
                    if (py.getUpdateTime() > oldPy.getUpdateTime()) {
                        oldPy.copy(py);
                        oldPy.setUpdateTime(py.getUpdateTime());
                    }
                } else {
                    oldPyList.add(py);
                }
            }
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplacePaymentNoUpdate(oldPyList);
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- tax ----
        if (tsList.size() > 0) {
            for (int i = 0; i < tsList.size(); i++) {
                Tax ts = tsList.get(i);
                Tax oldTs = null;
                for (int j = 0; j < oldTsList.size(); j++) {
                    Tax old = oldTsList.get(j);
                    if (ts.getCreateTime() == old.getCreateTime()) {
                        oldTs = old;
                        break;
                    }
                }
                if (oldTs != null) {
                    if (ts.getUpdateTime() > oldTs.getUpdateTime()) {
                        oldTs.copy(ts);
                        oldTs.setUpdateTime(ts.getUpdateTime());
                    }
                } else {
                    oldTsList.add(ts);
                }
            }
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceTaxNoUpdate(oldTsList);
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // ---- signature ----
        if (sgList.size() > 0) {
            for (int i = 0; i < sgList.size(); i++) {
                Signature sg = sgList.get(i);
                // The signature image name is kept before sg.setUri replaces it with the resolved
                // file URI.
                String uri = sg.getUri();
                Signature oldSg = null;
                for (int j = 0; j < oldSgList.size(); j++) {
                    Signature old = oldSgList.get(j);
                    if (sg.getCreateTime() == old.getCreateTime()) {
                        oldSg = old;
                        break;
                    }
                }
                if (oldSg != null) {
                    if (sg.getUpdateTime() > oldSg.getUpdateTime()) {
                        sg.setUri(toFileUri(uri, fileNames));
                        oldSg.copy(sg);
                        oldSg.setUpdateTime(sg.getUpdateTime());
                    }
                } else {
                    // A new signature whose name is empty or resolves outside the files directory
                    // is stored with a null uri.
                    sg.setUri(toFileUri(uri, fileNames));
                    oldSgList.add(sg);
                }
            }
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceSignatureNoUpdate(oldSgList);
        }
        helper.updateProgress(callback, helper.progress + incProgress);

        // restore binary files
        File mediaDir = new File(exportDir, "file");
        if (fileNames.size() > 0) {
            // The file step is split into n+1 parts and only n are used, so it adds a little under
            // one full step; with three files each adds 5.09/4 ≈ 1.27, about 3.82 in total.
            float incFile = incProgress / (fileNames.size() + 1f);
            // Only the keys are read; every value put into this map in the code shown is an empty
            // string.
            for (String name : fileNames.keySet()) {
                File file = new File(mediaDir, name);
                // Each name is resolved against mediaDir and skipped if its canonical path falls
                // outside it, such as a name like ../other.db; progress still advances for skipped
                // names.
                if (isInsideDir(mediaDir, file)) {
                    // Passes the backup file and the app files directory to UriUtils.copyFile, the
                    // directory that the URIs built by toFileUri point into.
                    UriUtils.copyFile(file.getPath(), App.instance.getFilesDir().getPath());
                }
                helper.updateProgress(callback, helper.progress + incFile);
            }
        } else {
            // When no media is referenced, the whole file step is added at once.
            helper.updateProgress(callback, helper.progress + incProgress);
        }
    }

    // ── gather media files, strip absolute paths in models ────────────────────

    public static void stripMediaPaths(LocalBackupHelper helper, List<?> itemList,
                                       HashMap<String, String> fileNames,
                                       SaveResponse saveResponse) {
        // Walks the models about to be exported. For each non-empty media URI it records the full
        // URI string as a key in fileNames and replaces the field with the bare name of the file
        // returned by UriUtils.getFileFromUri; when that lookup returns null, the field keeps its
        // full URI. Models are changed in place, so they must be serialized after this call. Items
        // of any type other than Business, Invoice, Estimate and Signature are passed over.
        for (int i = 0; i < itemList.size(); i++) {
            Object item = itemList.get(i);
            if (item instanceof Business) {
                Business bs = (Business) item;
                try {
                    String bsLogo = bs.getLogo();
                    if (!TextUtils.isEmpty(bsLogo)) {
                        // The URI is recorded before it is resolved, so it is in fileNames even if
                        // getFileFromUri then fails or returns null.
                        fileNames.put(bsLogo, "");
                        File saveFile = UriUtils.getFileFromUri(App.instance, Uri.parse(bsLogo));
                        if (saveFile != null) {
                            bs.setLogo(saveFile.getName());
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    // Each field has its own try block, so a failure adds one line to saveResponse
                    // and the other fields of the same model are still processed.
                    saveResponse.addFail("checkFile business fail").append("\n");
                }
            } else if (item instanceof Invoice) {
                Invoice in = (Invoice) item;
                try {
                    String businessLogo = in.getBusinessLogo();
                    if (!TextUtils.isEmpty(businessLogo)) {
                        fileNames.put(businessLogo, "");
                        File saveFile = UriUtils.getFileFromUri(App.instance, Uri.parse(businessLogo));
                        if (saveFile != null) {
                            in.setBusinessLogo(saveFile.getName());
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    saveResponse.addFail("checkFile invoice fail").append("\n");
                }
                try {
                    String signature = in.getSignature();
                    if (!TextUtils.isEmpty(signature)) {
                        fileNames.put(signature, "");
                        File saveFile = UriUtils.getFileFromUri(App.instance, Uri.parse(signature));
                        if (saveFile != null) {
                            in.setSignature(saveFile.getName());
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    saveResponse.addFail("checkFile invoice fail").append("\n");
                }
                try {
                    String attachInfo = in.getAttachInfo();
                    if (!TextUtils.isEmpty(attachInfo)) {
                        // Attachments are stored as a JSON array inside the invoice; the array is
                        // parsed, each entry's uri is shortened in place, and the array is
                        // serialized again.
                        List<Attachment> attachments = helper.gson.fromJson(attachInfo, new AttachmentListType().getType());
                        if (attachments != null && attachments.size() > 0) {
                            for (int j = 0; j < attachments.size(); j++) {
                                Attachment attachment = attachments.get(j);
                                String uri = attachment.getUri();
                                if (!TextUtils.isEmpty(uri)) {
                                    fileNames.put(uri, "");
                                    File saveFile = UriUtils.getFileFromUri(App.instance, Uri.parse(uri));
                                    if (saveFile != null) {
                                        // An entry keeps its full uri if getFileFromUri returns
                                        // null.
                                        attachment.setUri(saveFile.getName());
                                    }
                                }
                            }
                            // attachInfo is only rewritten when the array had entries; an empty
                            // array leaves it as it was.
                            in.setAttachInfo(helper.gson.toJson(attachments));
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    saveResponse.addFail("checkFile invoice fail").append("\n");
                }
            } else if (item instanceof Estimate) {
                Estimate es = (Estimate) item;
                try {
                    String businessLogo = es.getBusinessLogo();
                    if (!TextUtils.isEmpty(businessLogo)) {
                        fileNames.put(businessLogo, "");
                        File saveFile = UriUtils.getFileFromUri(App.instance, Uri.parse(businessLogo));
                        if (saveFile != null) {
                            es.setBusinessLogo(saveFile.getName());
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    saveResponse.addFail("checkFile invoice fail").append("\n");
                }
                try {
                    String signature = es.getSignature();
                    if (!TextUtils.isEmpty(signature)) {
                        fileNames.put(signature, "");
                        File saveFile = UriUtils.getFileFromUri(App.instance, Uri.parse(signature));
                        if (saveFile != null) {
                            es.setSignature(saveFile.getName());
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    saveResponse.addFail("checkFile invoice fail").append("\n");
                }
                try {
                    String attachInfo = es.getAttachInfo();
                    if (!TextUtils.isEmpty(attachInfo)) {
                        List<Attachment> attachments = helper.gson.fromJson(attachInfo, new AttachmentListType().getType());
                        if (attachments != null && attachments.size() > 0) {
                            for (int j = 0; j < attachments.size(); j++) {
                                Attachment attachment = attachments.get(j);
                                String uri = attachment.getUri();
                                if (!TextUtils.isEmpty(uri)) {
                                    fileNames.put(uri, "");
                                    File saveFile = UriUtils.getFileFromUri(App.instance, Uri.parse(uri));
                                    if (saveFile != null) {
                                        attachment.setUri(saveFile.getName());
                                    }
                                }
                            }
                            es.setAttachInfo(helper.gson.toJson(attachments));
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    saveResponse.addFail("checkFile estimate fail").append("\n");
                }
            } else if (item instanceof Signature) {
                Signature sg = (Signature) item;
                try {
                    String uri = sg.getUri();
                    if (!TextUtils.isEmpty(uri)) {
                        fileNames.put(uri, "");
                        File saveFile = UriUtils.getFileFromUri(App.instance, Uri.parse(uri));
                        if (saveFile != null) {
                            sg.setUri(saveFile.getName());
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    saveResponse.addFail("checkFile sign fail").append("\n");
                }
            }
        }
    }

    // ── JSON helpers ──────────────────────────────────────────────────────────

    public static void writeJsonList(LocalBackupHelper helper, List<?> list, File exportDir, String fileName,
                                     SaveResponse saveResponse) {
        // Writes the list as a JSON array to exportDir/fileName. A null or empty list, or a
        // serialization error, leaves json empty, so the file is still written with empty
        // contents; only a failed write adds a fail line.
        String json = "";
        try {
            if (list != null && list.size() > 0) {
                json = helper.gson.toJson(list);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        boolean b = FileUtils.writeStringToFile(new File(exportDir, fileName), json);
        if (!b) {
            saveResponse.addFail("save " + fileName + " fail").append("\n");
        }
    }

    /**
     * Turns a bare name from the backup into a file URI inside the app files directory, e.g.
     * logo.png becomes the file URI of filesDir/logo.png, and records the name so that file is
     * restored. Empty input, an exception, or a name whose canonical path leaves the files
     * directory, such as ../x, returns null, and such a name is not recorded.
     */
    public static String toFileUri(String uriStr, HashMap<String, String> fileNames) {
        if (!TextUtils.isEmpty(uriStr)) {
            try {
                // new File(dir, name) accepts names containing .. or separators, which is why the
                // canonical check follows.
                File file = new File(App.instance.getFilesDir(), uriStr);
                if (!isInsideDir(App.instance.getFilesDir(), file)) {
                    return null;
                }
                // The name is recorded only after the path check passes, so mergeIntoDatabase
                // never restores a rejected name.
                fileNames.put(uriStr, "");
                Uri uri = Uri.fromFile(file);
                return uri.toString();
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return null;
    }

    /**
     * The import-side counterpart of the attachment rewrite in stripMediaPaths: each attachment's
     * bare name becomes a file URI in the app files directory and is added to fileNames, while a
     * name that escapes that directory has its uri set to null. Returns the array serialized
     * again, or null when attachInfo is empty, parses to no entries, or throws.
     */
    public final String resolveAttachmentUris(String attachInfo, HashMap<String, String> fileNames) {
        try {
            if (!TextUtils.isEmpty(attachInfo)) {
                List<Attachment> attachments = gson.fromJson(attachInfo, new AttachmentListType().getType());
                if (attachments != null && attachments.size() > 0) {
                    for (int i = 0; i < attachments.size(); i++) {
                        Attachment attachment = attachments.get(i);
                        String uriStr = attachment.getUri();
                        if (!TextUtils.isEmpty(uriStr)) {
                            File file = new File(App.instance.getFilesDir(), uriStr);
                            if (!isInsideDir(App.instance.getFilesDir(), file)) {
                                // Only the offending entry is cleared; the loop goes on with the
                                // rest.
                                attachment.setUri(null);
                                continue;
                            }
                            fileNames.put(uriStr, "");
                            Uri uri = Uri.fromFile(file);
                            if (uri != null) {
                                attachment.setUri(uri.toString());
                            }
                        }
                    }
                    return gson.toJson(attachments);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Compares canonical paths, which resolve .. segments and symbolic links, so a path is judged
     * by where it really ends up. A separator is appended to the base so that /data/files2/x is
     * not taken as inside /data/files, and the base directory itself does not count as inside. Any
     * IOException yields false.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // ── ZIP helpers ───────────────────────────────────────────────────────────

    /**
     * Zips the source into a file in the given directory.
     */
    public final void saveZipFile(File sourceDir, File outDir, String zipFileName,
                                  SaveResponse saveResponse, ProgressListener callback) {
        // The zip is written straight into outDir with no temporary copy, unlike the MediaStore
        // path.
        File zipFile = new File(outDir, zipFileName);
        try {
            encryptZip(sourceDir, zipFile, callback);
            // Moves zip progress to 100 once encryption returns; this is not reached if encryptZip
            // throws.
            postZipProgress(callback, 100f);
            saveResponse.setMimeType("application/zip");
            saveResponse.setParentAbsPath(zipFile.getAbsolutePath());
            saveResponse.setFile(zipFile);
        } catch (Exception e) {
            e.getMessage();
            saveResponse.addFail("saveZipFile ").append(e.getMessage()).append("\n");
            // Besides the fail line, the exception is reported to Firebase Crashlytics.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Saves the zip through MediaStore (Android 10+).
     */
    @TargetApi(29)
    public final void saveZipToMediaStore(File sourceDir, String relativePath, String zipFileName,
                                          SaveResponse saveResponse, ProgressListener callback) {
        OutputStream os = null;
        Uri saveUri = null;
        try {
            // An existing MediaStore entry with the same name, relative path and zip type is
            // reused and overwritten; otherwise a new one is inserted.
            Uri uri = findMediaUri(App.instance, zipFileName, relativePath);
            if (uri == null) {
                uri = createMediaUri(App.instance, zipFileName, relativePath);
            }
            saveUri = uri;
            if (uri == null) {
                // The finally block still runs on this early return, so sourceDir is deleted even
                // when no entry could be found or made.
                return;
            }
            // Mode wt truncates, so a reused entry does not keep trailing bytes from an earlier,
            // longer zip.
            os = App.instance.getContentResolver().openOutputStream(uri, "wt");
            // When the resolver returns no stream, nothing is written.
            if (os != null) {
                writeZipToStream(sourceDir, zipFileName, os, callback);
            } else {
                // With no stream the response gets no uri.
                saveUri = null;
            }
        } catch (Exception e) {
            e.getMessage();
            saveResponse.addFail("saveZipUri ").append(e.getMessage()).append("\n");
        } finally {
            FileUtils.closeQuietly(os);
            // sourceDir is deleted whatever the outcome, so the folder cannot be packed again
            // after this call.
            FileUtils.deleteRecursively(sourceDir);
        }
        // saveUri is cleared only when no stream could be opened; the response fields are filled
        // after the finally block has run.
        if (saveUri != null) {
            saveResponse.setParentAbsPath(relativePath);
            saveResponse.setUri(saveUri);
            saveResponse.setMimeType("application/zip");
        }
    }

    /**
     * Adds the contents of sourceFile to destZipFile with AES-256 encryption under a fixed
     * password literal. Errors from zip4j reach the caller as ZipException, and the ZipFile is
     * closed either way.
     */
    public final void encryptZip(File sourceFile, File destZipFile, ProgressListener callback) throws ZipException {
        ZipFile zipFile = null;
        try {
            ZipParameters parameters = new ZipParameters();
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
            parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
            zipFile = new ZipFile(destZipFile, "Invoice_205088".toCharArray());
            // With the root folder excluded, the JSON files and the file subfolder sit at the top
            // of the archive, the layout that loadJsonLists and mergeIntoDatabase expect in
            // exportDir.
            parameters.setIncludeRootFolder(false);
            zipFile.addFolder(sourceFile, parameters);
            // Added once after the whole folder is written, so with zipProgress at 0 the listener
            // sees 40.
            postZipProgress(callback, zipProgress + 40f); // publish progress
        } finally {
            FileUtils.closeQuietly(zipFile);
        }
    }

    public final void writeZipToStream(File sourceFile, String fileName, OutputStream os,
                                       ProgressListener callback) throws IOException {
        // MediaStore offers only a stream, so the zip is first built as a file in the cache
        // directory and then copied into the stream.
        File cacheDir = App.instance.getCacheDir();
        File cacheFile = new File(cacheDir, fileName);
        encryptZip(sourceFile, cacheFile, callback);
        InputStream is = new FileInputStream(cacheFile);
        try {
            byte[] buf = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns -1.
            while (-1 != (len = is.read(buf))) {
                os.write(buf, 0, len);
            }
            os.flush();
        } finally {
            // Once the input stream is open, the cache copy is deleted even if copying fails; os
            // is left open for the caller, which closes it in its own finally block.
            FileUtils.deleteRecursively(cacheFile);
            FileUtils.closeQuietly(is);
        }
    }

    // ── progress helpers ──────────────────────────────────────────────────────

    public final void updateProgress(ProgressListener callback, float p) {
        // Posts to the listener only when the integer part rises: 3.4 to 5.07 posts 5.07, but 5.07
        // to 5.9 does not. The stored value changes in both cases, so fractional steps still add
        // up and a later step crosses the next whole number.
        if ((int) p > (int) progress) {
            handler.post(new ProgressDialogRefresher(callback, p));
        }
        progress = p;
    }

    /**
     * Applies the same whole-number filter as updateProgress to zipProgress and delivers updates
     * through ProgressDialogUpdater.
     */
    public final void postZipProgress(ProgressListener callback, float p) {
        if ((int) p > (int) zipProgress) {
            handler.post(new ProgressDialogUpdater(callback, p));
        }
        zipProgress = p;
    }

    // ── storage helpers ───────────────────────────────────────────────────────

    public static File getExportDir() {
        // Builds the Export folder under Invoice_Maker in the shared Downloads directory and
        // creates it, with any missing parents, if absent; the directory is returned whether or
        // not mkdirs succeeded.
        String sep = File.separator;
        String folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + sep + "Invoice_Maker" + sep;
        File dir = new File(folder + "Export");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Inserts a row into the external Files collection with the display name, relative folder and
     * zip MIME type; the returned content URI, or null from the resolver, is the target that
     * saveZipToMediaStore writes into.
     */
    public static Uri createMediaUri(App app, String fileName, String dir) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/zip");
        Uri uri = app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        return uri;
    }

    /**
     * Looks up a zip saved earlier under the same display name and relative path, so a repeated
     * export with the same name overwrites that entry.
     */
    public static Uri findMediaUri(App app, String fileName, String dir) {
        final ContentResolver resolver = app.getContentResolver();
        final String[] columns = new String[]{MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.RELATIVE_PATH};
        String selection = MediaStore.MediaColumns.DISPLAY_NAME + "=? AND "
                + MediaStore.MediaColumns.RELATIVE_PATH + "=? AND "
                + MediaStore.MediaColumns.MIME_TYPE + "=?";
        String[] selectionArgs = new String[]{fileName, dir, "application/zip"};
        Cursor cursor = null;
        String id = null;
        String relativePath = null;
        try {
            cursor = resolver.query(MediaStore.Files.getContentUri("external"), columns,
                    selection, selectionArgs, null);
            // Only the first matching row is used.
            if (cursor != null && cursor.moveToFirst() && !cursor.isAfterLast()) {
                int pidx = cursor.getColumnIndex("_id");
                id = cursor.getString(pidx);
                int bidx = cursor.getColumnIndex("relative_path");
                relativePath = cursor.getString(bidx);
            }
        } catch (Exception e) {
            e.getMessage();
            // A failed query yields null, which makes the caller insert a new entry; the finally
            // block still runs first.
            return null;
        } finally {
            try {
                cursor.close();
            } catch (Exception e) {
                e.getMessage();
            }
        }
        if (!TextUtils.isEmpty(id)) {
            // The row id is appended to the external file content URI; with no match or an empty
            // id the method returns null.
            return Uri.parse("content://media/external/file/" + id);
        }
        return null;
    }
}
