/*
 * Sets the sync screen's backup hint text from the stored last backup time; the Drive lookup posts
 * it to the UI thread.
 */
package com.cyveria.invoice.activity;

import android.widget.TextView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;

import app.preferences.AppPreferences;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class SyncButtonTextUpdater implements Runnable {
    public final SyncActivity activity;

    public SyncButtonTextUpdater(SyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppPreferences preferences = App.instance.preferences;
        long lastBackupTime = preferences.getLastBackupTime();
        SyncActivity a = activity;
        TextView textView = a.backupHintView;
        if (textView != null) {
            // A zero time means no backup is recorded and gives the no-backup text; otherwise the
            // formatted time fills the sync_btn_time string. Without the view nothing changes.
            if (0 != lastBackupTime) {
                a.backupHintView.setText(App.instance.getResources().getString(R.string.sync_btn_time, InvoiceManager.getInstance().formatDateTime(lastBackupTime)));
            } else {
                textView.setText(R.string.sync_btn_click_no_backup);
            }
        }
    }
}
