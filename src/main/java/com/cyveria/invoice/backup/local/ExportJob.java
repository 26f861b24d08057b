/*
 * Builds a local backup on a worker thread and reports the outcome on the UI thread. Invoices and
 * estimates are filtered by creation date, while businesses, clients, items, terms, payments,
 * taxes and signatures are taken whole from the repository. Each list is written as a JSON file
 * into a fresh "Export" folder in the app cache, media referenced by the records is copied into
 * its "file" subfolder, and the folder is handed to the shared LocalBackupHelper to be saved under
 * this.fileName. Progress accumulates in worker.zipProgress through postZipProgress. A
 * SaveResponse carries the result code (3 saved, 4 no data, 5 exception) to the handler-posted
 * block that dismisses the sync dialog and shows a success or failure dialog.
 */
package com.cyveria.invoice.backup.local;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.activity.ExportImportActivity;
import com.cyveria.invoice.activity.ExportImportActivity.ImportResultCallback;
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
import com.cyveria.invoice.view.CustomDialog;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.dialog3.DialogDismissListener;
import app.dialog3.DialogHelper;
import app.dialog3.EmptyDismissListener;
import app.dialog3.FileUtils;
import app.dialog3.UriUtils;
import app.invoice.dao.InvoiceRepositoryHolder;

/**
 * One instance handles one export; it reads and writes the progress and handler held by the shared
 * LocalBackupHelper passed in.
 */
public final class ExportJob implements Runnable {
    public final LocalBackupHelper worker;
    public final String fileName;
    public final ProgressListener progressListener;
    /**
     * A zero fromDate or toDate leaves that side of the creation-date range open; both zero
     * exports every invoice and estimate.
     */
    public final long fromDate;
    public final long toDate;

    /**
     * The listener is stored as a ProgressListener but is cast back to ImportResultCallback when
     * the result is shown, so it must be an ImportResultCallback or null.
     */
    public ExportJob(LocalBackupHelper worker, String fileName, long fromDate, long toDate, ImportResultCallback progressListener) {
        this.worker = worker;
        this.fileName = fileName;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.progressListener = progressListener;
    }

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();
        // Progress is reset first because the same worker is reused across exports and every later
        // step adds to the current value.
        worker.zipProgress = 0;
        // The handler is read before the try so the finally block can still post the result dialog
        // after a failure or an early return.
        Handler handler = worker.handler;
        SaveResponse result = new SaveResponse();

        result.setFileName(this.fileName);

        try {
            ArrayList<Invoice> invoices = new ArrayList<>();
            ArrayList<Estimate> estimates = new ArrayList<>();
             List<Invoice> invArrayList = InvoiceRepositoryHolder.getInstance().repository.getAllInvoiceNoStatus();
             List<Estimate> estArrayList = InvoiceRepositoryHolder.getInstance().repository.getAllEstimateNoStatus();

            // Both bounds are inclusive: with fromDate 0 and toDate 500, an invoice created at 500
            // is kept and one created at 501 is dropped.
            for(int i=0; i < invArrayList.size(); i++){
                Invoice invoice = invArrayList.get(i);
                if (fromDate == 0 && toDate == 0) {
                    invoices.add(invoice);
                } else if (fromDate == 0) {
                    if (invoice.getCreateDate() <= toDate) {
                        invoices.add(invoice);
                    }
                } else if (toDate == 0) {
                    if (invoice.getCreateDate() >= fromDate) {
                        invoices.add(invoice);
                    }
                } else {
                    if (invoice.getCreateDate() <= toDate && invoice.getCreateDate() >= fromDate) {
                        invoices.add(invoice);
                    }
                }
            }
            // Estimates use the same four-way range test as invoices, so the two filters must be
            // changed together.
            for(int i=0; i < estArrayList.size(); i++){
                Estimate estimate = estArrayList.get(i);
            if (fromDate == 0 && toDate == 0) {
                estimates.add(estimate);
            } else if (fromDate == 0) {
                if (estimate.getCreateDate() <= toDate) {
                    estimates.add(estimate);
                }
            } else if (toDate == 0) {
                if (estimate.getCreateDate() >= fromDate) {
                    estimates.add(estimate);
                }
            } else {
                if (estimate.getCreateDate() <= toDate && estimate.getCreateDate() >= fromDate) {
                    estimates.add(estimate);
                }
            }
        }
            // These lists are not filtered by date, so a ranged export still carries every client,
            // item, tax and so on.
            List<Business> businessArrayList = InvoiceRepositoryHolder.getInstance().repository.getAllBusiness();
            List<Client> clientArrayList = InvoiceRepositoryHolder.getInstance().repository.getAllClientNoStatus();
            List<Items> itemsArrayList = InvoiceRepositoryHolder.getInstance().repository.getAllItemsNoStatus();
            List<Terms> termsArrayList = InvoiceRepositoryHolder.getInstance().repository.getAllTermsNoStatus();
            List<Payment> paymentArrayList = InvoiceRepositoryHolder.getInstance().repository.getAllPaymentNoStatus();
            List<Tax> taxArrayList = InvoiceRepositoryHolder.getInstance().repository.getAllTaxNoStatus();
            List<Signature> signatureArrayList = InvoiceRepositoryHolder.getInstance().repository.getAllSignatureNoStatus();

            worker.postZipProgress(progressListener, worker.zipProgress + 5);

            // Businesses are left out of this test and are checked separately below, because a
            // default business record can exist even when the user has entered nothing.
            boolean checkData = invoices.size() == 0 && estimates.size() == 0 &&
                    clientArrayList.size() == 0 && itemsArrayList.size() == 0 &&
                    termsArrayList.size() == 0 && paymentArrayList.size() == 0 &&
                    taxArrayList.size() == 0 && signatureArrayList.size() == 0;
            if (checkData) {
                // Returning here still runs the finally block, which shows the no-data failure
                // dialog for code 4.
                if (businessArrayList.size() == 0) {
                    result.addFail("checkData empty").append("\n");
                    result.setResultCode(4);
                    return;
                } else if (businessArrayList.size() == 1
                        && TextUtils.isEmpty(businessArrayList.get(0).getName())) {
                    result.addFail("checkData empty").append("\n");
                    result.setResultCode(4);
                    return;
                }
            }

            // Keys are URI strings of attached media, so an image shared by several records is
            // copied only once.
            HashMap<String, String> filePaths = new HashMap<>();
            //gets all the files path
            LocalBackupHelper.stripMediaPaths(worker, businessArrayList, filePaths, result);
            LocalBackupHelper.stripMediaPaths(worker, invoices, filePaths, result);
            LocalBackupHelper.stripMediaPaths(worker, estimates, filePaths, result);
            LocalBackupHelper.stripMediaPaths(worker, signatureArrayList, filePaths, result);

            worker.postZipProgress(progressListener, worker.zipProgress + 3);

            // The whole cache directory is wiped, not just the previous "Export" folder, so
            // nothing from an earlier run ends up in this backup.
            FileUtils.deleteRecursively(App.instance.getCacheDir());

            File cacheDir = App.instance.getCacheDir();

            File rootDir = new File(cacheDir, "Export");

            if (!rootDir.exists()) {
                rootDir.mkdir();
            }
            worker.postZipProgress(progressListener, worker.zipProgress + 8);
            //all the json data
            LocalBackupHelper.writeJsonList(worker, businessArrayList, rootDir, "business.json", result);
            LocalBackupHelper.writeJsonList(worker, invoices, rootDir, "invoice.json", result);
            LocalBackupHelper.writeJsonList(worker, estimates, rootDir, "estimate.json", result);
            LocalBackupHelper.writeJsonList(worker, clientArrayList, rootDir, "client.json", result);
            LocalBackupHelper.writeJsonList(worker, itemsArrayList, rootDir, "items.json", result);
            LocalBackupHelper.writeJsonList(worker, termsArrayList, rootDir, "terms.json", result);
            LocalBackupHelper.writeJsonList(worker, paymentArrayList, rootDir, "payment.json", result);
            LocalBackupHelper.writeJsonList(worker, taxArrayList, rootDir, "tax.json", result);
            LocalBackupHelper.writeJsonList(worker, signatureArrayList, rootDir, "signature.json", result);
            worker.postZipProgress(progressListener, worker.zipProgress + 4);
            //all the files
            File fileDir = new File(rootDir, "file");

            if (!fileDir.exists()) {
                fileDir.mkdir();
            }

            if (filePaths.size() > 0) {
                // Progress for copying is split into one more share than there are files; with 3
                // files each copy adds maxProgress/4, and the last share is never added by the
                // loop.
                float distance = worker.maxProgress / (filePaths.size() + 1);
                Set<String> keys = filePaths.keySet();
                for (String path : keys) {
                    Uri uri = Uri.parse(path);
                    File file = UriUtils.getFileFromUri(App.instance, uri);
                    // A failed copy is only noted in the fail reasons; the export carries on and
                    // can still end with code 3.
                    boolean result1 = UriUtils.copyFile(file.getPath(), fileDir.getPath());
                    worker.postZipProgress(progressListener, worker.zipProgress + distance);
                    if (!result1) {
                        result.addFail("copyFile fail").append("\n");
                    }
                }
            } else {
                // With no media to copy, the whole copy share is added at once so the bar reaches
                // the same point as after the loop.
                worker.postZipProgress(progressListener, worker.zipProgress + worker.maxProgress);
            }
            // From Android Q on, the folder is saved through MediaStore under a Downloads-relative
            // path; older versions save into the directory from getExportDir.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                worker.saveZipToMediaStore(rootDir, Environment.DIRECTORY_DOWNLOADS + File.separator + "Invoice_Maker" +
                        File.separator +"Export", this.fileName, result, this.progressListener);
            } else {
                File dir = LocalBackupHelper.getExportDir();
                worker.saveZipFile(rootDir, dir, this.fileName, result, this.progressListener);
            }
            // Code 3 is set once saving returns without an exception, even if copy or write
            // failures were recorded earlier.
            result.setResultCode(3);
        } catch (Exception e) {
            // Any exception in the steps above becomes code 5 and its message is added to the fail
            // reasons.
            result.addFail(e.getMessage());
            result.setResultCode(5);
        } finally {
            // keep the progress visible for at least one second
            long time = System.currentTimeMillis() - startTime;
            // A run shorter than one second sleeps a full extra second, not just the rest of it; a
            // 300 ms export therefore finishes after about 1300 ms.
            if (time < 1000) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Progress is set to 100 whatever the outcome, before the result dialog is posted.
            worker.postZipProgress(progressListener, 100);
            // Dialog work is posted to the worker's handler so it runs off this background thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // With a null listener there is no activity to show anything on, so the result
                    // is dropped silently.
                    if (progressListener != null) {
                        ExportImportActivity activity = ((ImportResultCallback) progressListener).activity;
                        // The sync dialog is dismissed only while the activity is alive, so
                        // dismissing it never touches a finishing or destroyed window.
                        if (activity.syncDialog != null && activity.syncDialog.isShowing() && !activity.isFinishing() && !activity.isDestroyed()) {
                            activity.syncDialog.dismiss();
                        }
                        // Success is judged by whether the save step set a file or a URI on the
                        // result, not by the result code.
                        if (result != null && (result.getFile() != null || result.getUri() != null)) {
                            String fileName = result.getFileName();
                            // The name was set from this.fileName at the start, so the content
                            // resolver lookup runs only when that name is empty.
                            if(TextUtils.isEmpty(fileName)){
                                try {
                                    final Uri uri = result.getUri();
                                    ContentResolver contentResolver = activity.getContentResolver();
                                    Cursor returnCursor = null;
                                    String displayName = null;
                                    try {
                                        returnCursor = contentResolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                                        // If the query yields no cursor or no row, the exception
                                        // is caught here and displayName stays null, so the shown
                                        // path ends in "null".
                                        if (returnCursor.moveToFirst()) {
                                            if (!returnCursor.isNull(0)) {
                                                displayName = returnCursor.getString(0);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.toString();
                                    } finally {
                                        if (returnCursor != null) {
                                            returnCursor.close();
                                        }
                                    }
                                    fileName = displayName;
                                } catch (Exception ignored) {
                                }
                            }

                            // The location text always uses the Downloads/Invoice_Maker/Export
                            // form, including on versions older than Q where the file went to
                            // getExportDir.
                            String path = Environment.DIRECTORY_DOWNLOADS + File.separator + "Invoice_Maker" +
                                    File.separator +"Export" + "/" +fileName;
                            final View view = LayoutInflater.from(activity).inflate(R.layout.dialog_export_import_done, null, false);
                            final TextView dialogOk = view.findViewById(R.id.dialog_ok);
                            TextView title = view.findViewById(R.id.export_title);
                            TextView locationTv = view.findViewById(R.id.export_location);
                            title.setText(R.string.ex_im_export_success);
                            if (!TextUtils.isEmpty(path)) {
                                locationTv.setText(path);
                            }
                            final CustomDialog dialog = new CustomDialog.Builder(activity)
                                    .setView(view).setDismissListener(new EmptyDismissListener()).create();
                            dialog.show();
                            // The OK button only dismisses the dialog; the dialog's own dismiss
                            // listener does nothing.
                            dialogOk.setOnClickListener(new DialogDismissListener(dialog));
                        } else {
                            if (result != null) {
                                result.getFailReason().toString();
                            }
                            // Code 4 shows the no-data message and code 5 the generic failure
                            // message; any other code, such as 3 with no file or URI, passes a
                            // null message.
                            DialogHelper.showExportImportFailedDialog(activity, false, result.getResultCode() == 4 ?
                                    App.instance.getResources().getString(R.string.ex_im_export_failed_no_data) : (result.getResultCode() == 5 ? App.instance.getResources().getString(R.string.ex_im_export_failed_other) : null), null);
                        }
                    }
                }
            });
        }
    }
}
