/*
 * Copies one progress value into the activity's sync dialog. It sets the percent text and the
 * SyncViewBar when the dialog exists, and does nothing when the listener or the dialog is null.
 */
package com.cyveria.invoice.backup.local;

import android.app.Dialog;
import android.widget.TextView;

import com.cyveria.invoice.activity.ExportImportActivity;
import com.cyveria.invoice.activity.ExportImportActivity.ImportResultCallback;
import com.cyveria.invoice.view.SyncViewBar;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class ProgressDialogRefresher implements Runnable {
    public final ProgressListener listener;
    public final float percent;

    public ProgressDialogRefresher(ProgressListener listener, float percent) {
        this.listener = listener;
        this.percent = percent;
    }

    @Override
    public final void run() {
        // show the progress in the activity's sync dialog
        ProgressListener cb = this.listener;
        if (cb != null) {
            // The cast truncates the fraction, so 37.9 shows as 37%.
            int progress = (int) this.percent;
            ExportImportActivity act =
                    ((ImportResultCallback) cb).activity;
            try {
                Dialog dialog = act.syncDialog;
                if (dialog != null) {
                    TextView percentText =
                            dialog.findViewById(R.id.progressPercent);
                    SyncViewBar progressBar =
                            act.syncDialog.findViewById(R.id.progressBar);
                    percentText.setText(progress + "%");
                    progressBar.setProgress(progress);
                }
            } catch (Exception e) {
                // progress display failures are ignored
            }
        }
    }
}
