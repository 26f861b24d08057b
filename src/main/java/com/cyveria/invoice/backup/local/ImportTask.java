/*
 * Restores a local backup chosen by Uri. It copies the backup into a cache Import folder, opens
 * the copy as a password-protected zip with zip4j and extracts it. It then loads nine data lists
 * through LocalBackupHelper.loadJsonLists and merges them with mergeIntoDatabase. The shared
 * SaveResponse gets code 1 on success or 2 on any exception. While it runs, it shares
 * helper.progress and helper.running with a ProgressTicker, and it posts the final result through
 * helper.handler.
 */
package com.cyveria.invoice.backup.local;

import android.net.Uri;

import com.cyveria.invoice.App;
import com.cyveria.invoice.activity.ExportImportActivity.ImportResultCallback;
import com.cyveria.invoice.model.SaveResponse;

import java.io.File;
import java.util.ArrayList;

import app.dialog3.FileUtils;
import net.lingala.zip4j.ZipFile;

public final class ImportTask implements Runnable {
    public final Uri uri;
    public final LocalBackupHelper helper;
    public final SaveResponse response;
    /**
     * Declared as ProgressListener but filled from an ImportResultCallback; the final callback and
     * the progress dialog code cast it back to that type.
     */
    public final ProgressListener listener;

    public ImportTask(LocalBackupHelper helper, ImportResultCallback listener, Uri uri, SaveResponse response) {
        this.helper = helper;
        this.listener = listener;
        this.uri = uri;
        this.response = response;
    }

    @Override
    public final void run() {

        final SaveResponse resp = this.response;
        final ProgressListener cb = this.listener;

        final LocalBackupHelper helper = this.helper;

        long start = System.currentTimeMillis();
        ZipFile zipFile = null;

        try {
            // ProgressTicker keeps moving the progress only while this flag stays true.
            helper.running = true;

            // start the progress ticker on the shared pool
            App app = App.instance;
            // The ticker runs on another thread and reads helper.progress and helper.running while
            // this method continues.
            app.executor.execute(new ProgressTicker(helper, cb));

            // cleanup last imports
            helper.progress = 0f;

            File cacheDir = App.instance.getCacheDir();
            // The cache directory is cleared before the Import folder is rebuilt, so files from an
            // earlier import are not read again.
            FileUtils.deleteRecursively(cacheDir);

            File importDir = new File(App.instance.getCacheDir(), "Import");
            if (!importDir.exists()) {
                importDir.mkdir();
            }

            // The timestamp gives each copy a distinct name inside the Import folder.
            File importFile = new File(importDir, "import_" + System.currentTimeMillis());
            importFile.createNewFile();
            FileUtils.copyUriToFile(this.uri, importFile);

            // Clearing the flag makes the ticker's loop exit at its next check, so from here on
            // progress comes only from the explicit updates below.
            helper.running = false;

            helper.updateProgress(cb, 4);

            // open the copied backup as a password-protected archive
            zipFile = new ZipFile(importFile,
                    "Invoice_205088".toCharArray());

            // extract the archive into the import folder
            zipFile.extractAll(importDir.toString());
            helper.updateProgress(cb, helper.progress + 15);

            // lists filled from the extracted files
            ArrayList invoiceBeanList =
                    new ArrayList<>();
            ArrayList estimateBeanList =
                    new ArrayList<>();
            ArrayList invoicedBusinessList =
                    new ArrayList<>();
            ArrayList invoiceClientList =
                    new ArrayList<>();
            ArrayList invoiceItemList =
                    new ArrayList<>();
            ArrayList invoiceTermsList =
                    new ArrayList<>();
            ArrayList invoicePaymentList =
                    new ArrayList<>();
            ArrayList invoiceSignList =
                    new ArrayList<>();
            ArrayList invoiceTaxList =
                    new ArrayList<>();

            LocalBackupHelper.loadJsonLists(this.helper, importDir, this.listener, invoiceBeanList, estimateBeanList
                    , invoicedBusinessList
                    , invoiceClientList
                    , invoiceItemList
                    , invoiceTermsList
                    , invoicePaymentList
                    , invoiceSignList
                    , invoiceTaxList);

            // An archive that yields nothing in any of the nine lists is treated as a failure. The
            // exception skips the merge and lands in the catch, which sets code 2.
            if (invoiceBeanList.size() == 0 &&
                    estimateBeanList.size() == 0
                    && invoicedBusinessList.size() == 0 &&
                    invoiceClientList.size() == 0 &&
                    invoiceItemList.size() == 0 &&
                    invoiceTermsList.size() == 0 &&
                    invoicePaymentList.size() == 0 &&
                    invoiceSignList.size() == 0 &&
                    invoiceTaxList.size() == 0
            ) {
                throw new RuntimeException("no invoice file found");
            }

            LocalBackupHelper.mergeIntoDatabase(this.helper, importDir, this.listener, invoiceBeanList,
                    estimateBeanList, invoicedBusinessList, invoiceClientList, invoiceItemList,
                    invoiceTermsList, invoicePaymentList, invoiceSignList, invoiceTaxList);

            helper.updateProgress(cb, 100f);

            // Result code 1 marks success and 2 marks failure; the callback in the finally block
            // reads the code from this shared response.
            resp.setResultCode(1);

        } catch (Exception e) {

            e.getMessage();
            resp.setResultCode(2);

        } finally {
            // cleanup: stop the progress ticker, close the archive, remove temp files
            helper.running = false;
            // zipFile is still null here when the failure came before the archive was opened.
            FileUtils.closeQuietly(zipFile);
            // Removes the Import folder with both the copied backup and the extracted files,
            // whether the import succeeded or failed.
            FileUtils.deleteRecursively(new File(App.instance.getCacheDir(), "Import"));

            long usedTime = System.currentTimeMillis() - start;
            // Short imports sleep a full 1000 ms rather than the remaining time. For example, an
            // import that took 300 ms ends after about 1300 ms.
            if (usedTime < 1000) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }

            // deliver final callback on the UI thread
            helper.updateProgress(cb, 100.0f);
            // The result is posted through helper.handler instead of being called directly from
            // this worker thread.
            helper.handler.post(new Runnable() {
                @Override
                public final void run() {
                    ProgressListener callback = ImportTask.this.listener;
                    if (callback != null) {
                        ((ImportResultCallback) callback).onResult(ImportTask.this.response);
                    }
                }
            });

        }
    }

}
