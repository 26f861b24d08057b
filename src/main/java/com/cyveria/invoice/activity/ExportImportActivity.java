/*
 * Lets the user export invoices to a zip backup, optionally limited to a date range, or import
 * such a zip, with a progress dialog shown during the job. Clicks go through
 * checkStoragePermission; once permission is granted, it either runs exportClick or opens the
 * system file picker, whose result comes back through onActivityResult into importZip. Both jobs
 * pass the shared importResultCallback to LocalBackupHelper. Its onComplete dismisses the dialog
 * and reports success or failure. The date pickers write startTime and endTime, which shape the
 * export's range and file name, and syncDialog keeps a second job from starting while one is still
 * showing.
 */
package com.cyveria.invoice.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.billing.VipBillingHelper;
import com.afollestad.materialdialogs.MaterialDialog;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogHelper;
import app.dialog3.PermissionSelector;
import app.dialog3.ToastDismissListener;
import event.EventLogger;
import permission.PermissionRequester;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.backup.local.LocalBackupHelper;
import com.cyveria.invoice.backup.local.ProgressListener;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.fragment.DatePickerFragment;
import com.cyveria.invoice.model.SaveResponse;
import com.cyveria.invoice.view.SyncViewBar;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ExportImportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Millisecond values of the chosen start and end days. 0 means no date has been picked, and
     * exportClick then writes "start" or "now" for that side of the file name.
     */
    public long startTime = 0L;
    public long endTime = 0L;
    public TextView startDateText;
    public TextView endDateText;

    public View startDateIcon;
    public View endDateIcon;

    /**
     * Progress dialog for the running export or import. While it is showing, exportClick and
     * importZip refuse to start another job.
     */
    public MaterialDialog syncDialog = null;
    /**
     * Compact day format used only when building export file names. It uses the device's default
     * locale.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    @Override
    public int getResID() {
        return R.layout.fragment_export_import;
    }

    /**
     * Wires the toolbar back action and every clickable row to onClick. The import row and the
     * import button share one handler.
     */
    @Override
    public void initView(View view) {
        ToolbarView toolbar = view.findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.ex_im_title);
        toolbar.setToolbarBackShow(true);
        toolbar.setToolbarLeftResources(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setOnToolbarClickListener(new ExportImportToolbarListener(this));

        View exportGroup = view.findViewById(R.id.export_import);
        View exportImportBtn = view.findViewById(R.id.export_import_btn);
        View exportExportBtn = view.findViewById(R.id.export_export_btn);
        View dateLayout1 = view.findViewById(R.id.set_date_layout1);
        View dateLayout2 = view.findViewById(R.id.set_date_layout2);
        startDateText = view.findViewById(R.id.date_tv1);
        startDateIcon = view.findViewById(R.id.date_img1);
        endDateText = view.findViewById(R.id.date_tv2);
        endDateIcon = view.findViewById(R.id.date_img2);

        exportGroup.setOnClickListener(this);
        exportImportBtn.setOnClickListener(this);
        exportExportBtn.setOnClickListener(this);
        dateLayout1.setOnClickListener(this);
        dateLayout2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.export_export_btn:
                // Action 0 means export. Unlike import, it needs no VIP check, only the storage
                // permission.
                checkStoragePermission(0);
                break;

            case R.id.export_import:
            case R.id.export_import_btn:
                // Import is limited to VIP users. Other users are sent into the billing flow
                // instead of the file picker.
                if (App.instance.isVip()) {
                    checkStoragePermission(1);
                } else {
                    VipBillingHelper.startVipBilling(44, this, null);
                }
                break;

            case R.id.set_date_layout1: {
                // The start picker passes 0 as the second argument, while the end picker passes
                // the current startTime in the same place.
                DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(
                        System.currentTimeMillis(), 0L);
                datePickerFragment.setOnDateSetCallback(new DatePickerFragment.OnDateSetCallback() {
                    @Override
                    public void onDateChosen(int year, int monthOfYear, int dayOfMonth) {
                        // The view reference is checked because the callback may arrive after the
                        // picker outlives the view setup.
                        if (null != startDateText) {
                            // The chosen date is stored as millis, the label shows it formatted at
                            // a fixed 14dp size, and the placeholder icon is hidden.
                            startTime = InvoiceManager.getInstance().toMillis(year, monthOfYear, dayOfMonth);
                            startDateText.setText(InvoiceManager.getInstance().formatDate(startTime));
                            startDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.instance.getResources()
                                    .getDimensionPixelOffset(R.dimen.size_14dp));
                            startDateIcon.setVisibility(View.GONE);
                        }
                    }
                });
                datePickerFragment.show(getSupportFragmentManager(), "create");
            }
            break;

            case R.id.set_date_layout2: {
                DatePickerFragment datePickerFragment = DatePickerFragment.newInstance(
                        System.currentTimeMillis(), startTime);
                datePickerFragment.setOnDateSetCallback(new DatePickerFragment.OnDateSetCallback() {
                    @Override
                    public void onDateChosen(int year, int monthOfYear, int dayOfMonth) {
                        if (null != endDateText) {
                            endTime = InvoiceManager.getInstance().toMillis(year, monthOfYear, dayOfMonth);
                            endDateText.setText(InvoiceManager.getInstance().formatDate(endTime));
                            endDateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.instance.getResources()
                                    .getDimensionPixelOffset(R.dimen.size_14dp));
                            endDateIcon.setVisibility(View.GONE);
                        }
                    }
                });
                datePickerFragment.show(getSupportFragmentManager(), "create");
            }
            break;
        }
    }

    /**
     * PermissionSelector chooses between the media-images permission and the legacy read/write
     * storage pair. On grant, action 0 exports and action 1 opens the zip picker, and any other
     * value does nothing.
     */
    public void checkStoragePermission(int action) {
        String[] permissions = PermissionSelector.pickPermissions(
                new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        PermissionRequester.request(this, permissions, new PermissionRequester.Callback() {

            @Override
            public void onGranted() {
                if (action == 0) {
                    exportClick();
                } else if (action == 1) {
                    openZipPicker(ExportImportActivity.this);
                }
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onPermanentlyDenied() {

            }
        });
    }

    /**
     * Shared result handler for export and import jobs. The progress side comes from the
     * ProgressListener interface, and the final result arrives in onComplete.
     */
    public final ImportResultCallback importResultCallback = new ImportResultCallback(this) {

        @Override
        public void onComplete(SaveResponse response) {
            // The dialog is dismissed only while the activity is still alive, so a late result
            // does not touch the window of a finishing or destroyed activity.
            if (null != syncDialog && syncDialog.isShowing()
                    && !isFinishing() && !isDestroyed()) {
                syncDialog.dismiss();
            }
            // If any part of the job failed, the failure dialog is shown instead of the success
            // toast. The event at the end is posted in both cases.
            if (response.isAllSuccess()) {
                ToastDismissListener.showToast(R.string.ex_im_import_success);
            } else {
                String errorMsg = App.instance.getResources().getString(R.string.ex_im_import_failed);
                ExportImportCallback callback = new ExportImportCallback(ExportImportActivity.this);
                DialogHelper.showExportImportFailedDialog(ExportImportActivity.this, true, errorMsg, callback);
            }
            EventLogger.post(403, null);
        }
    };

    /**
     * The result and progress receiver of one export or import. The background jobs reach the
     * progress dialog through activity, and an import's result arrives in onResult.
     */
    public abstract static class ImportResultCallback implements ProgressListener {
        /**
         * The activity the background job reports to. It is fixed at construction, and the one
         * instance here is created with the enclosing activity.
         */
        public final ExportImportActivity activity;

        public ImportResultCallback(ExportImportActivity activity) {
            this.activity = activity;
        }

        /**
         * Entry point for the result. It forwards unchanged to the abstract onComplete that each
         * subclass supplies.
         */
        public void onResult(SaveResponse response) {
            onComplete(response);
        }
    }

    /**
     * Builds the export file name from the date range and starts the export. It does nothing if
     * the activity is finishing or a job dialog is already showing.
     */
    public void exportClick() {
        if (isFinishing()) {
            return;
        }
        if (null != syncDialog && syncDialog.isShowing()) {
            return;
        }

        showSyncDialog();
        StringBuilder stringBuilder = new StringBuilder("Invoice_");
        // For example, with no dates the name becomes "Invoice_all_<millis>.zip". With only a
        // start date it becomes "Invoice_<yyyyMMdd>_to_now_<millis>.zip", and with only an end
        // date "Invoice_start_to_<yyyyMMdd>_<millis>.zip".
        if (endTime == 0 && startTime == 0) {
            stringBuilder.append("all");
        } else {
            Date startTimeDate = new Date();
            Date endTimeDate = new Date();
            startTimeDate.setTime(startTime);
            endTimeDate.setTime(endTime);
            if (startTime == 0) {
                stringBuilder.append("start_to_").append(dateFormat.format(endTimeDate));
            } else if (endTime == 0) {
                stringBuilder.append(dateFormat.format(startTimeDate)).append("_to_now");
            } else {
                stringBuilder.append(dateFormat.format(startTimeDate)).append("_to_")
                        .append(dateFormat.format(endTimeDate));
            }
        }
        // The current-time suffix gives repeated exports of the same range different file names.
        stringBuilder.append("_").append(System.currentTimeMillis()).append(".zip");
        // The raw startTime and endTime, including 0 for an unset side, are passed through as the
        // export range.
        LocalBackupHelper.getInstance().exportZip(stringBuilder.toString(), startTime, endTime, importResultCallback);
    }

    /**
     * Replaces any previous progress dialog with a fresh one that starts at 0%. Neither a tap
     * outside nor back can cancel it, so it stays up until onComplete dismisses it.
     */
    public void showSyncDialog() {
        try {
            if (isFinishing()) {
                return;
            }

            if (null != syncDialog) {
                syncDialog.dismiss();
            }

            DialogBuilder builder = new DialogBuilder();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress_percent_export, null);
            TextView percent = view.findViewById(R.id.progressPercent);
            SyncViewBar syncViewBar = view.findViewById(R.id.progressBar);
            percent.setText("0%");
            syncViewBar.setProgress(0);
            builder.context = this;
            builder.hasCustomView = true;
            builder.customView = view;
            builder.wrapInScrollView = true;
            builder.canceledOnTouchOutside = false;
            builder.cancelable = false;
            syncDialog = builder.build();
        } catch (Exception ignored) {
        }
    }

    // Lets the user pick a zip backup; the result arrives in onActivityResult with request code 21.
    public static void openZipPicker(ExportImportActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/zip");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Request code 21 must match the check in onActivityResult, or the picked file is never
        // imported.
        activity.startActivityForResult(intent, 21);
    }

    /**
     * Starts importing the picked zip under the same guards as exportClick, so only one
     * dialog-backed job runs at a time.
     */
    public void importZip(final Uri uri) {
        if (isFinishing()) {
            return;
        }
        if (null != syncDialog && syncDialog.isShowing()) {
            return;
        }

        showSyncDialog();
        LocalBackupHelper.getInstance().importZip(uri, importResultCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        toString();
        // Only a successful pick carrying data starts an import. A cancelled picker leaves
        // everything unchanged.
        if (requestCode == 21 && Activity.RESULT_OK == resultCode && null != data) {
            importZip(data.getData());
        }
    }
}
