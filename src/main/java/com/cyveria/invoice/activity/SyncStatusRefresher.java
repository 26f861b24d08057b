/*
 * Refreshes the sync screen's status. A stored backup time is shown directly; without one, a
 * signed-in user triggers a single Drive lookup for the backup time.
 */
package com.cyveria.invoice.activity;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;

import app.dialog3.CommonUtils;
import app.preferences.AppPreferences;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class SyncStatusRefresher implements Runnable {
    public final SyncActivity activity;

    public SyncStatusRefresher(SyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppPreferences preferences = App.instance.preferences;
        long lastBackupTime = preferences.getLastBackupTime();
        SyncActivity a = activity;
        if (0 != lastBackupTime) {
            if (a.backupHintView != null) {
                String time = InvoiceManager.getInstance().formatDateTime(lastBackupTime);
                a.backupHintView.setText(App.instance.getResources().getString(R.string.sync_btn_time, time));
            }
        } else if (a.account != null) {
            AppPreferences preferences1 = App.instance.preferences;
            // DriveSyncRunnable sets this flag after it stores a backup time, so later refreshes
            // skip the query.
            boolean checked = preferences1.getLastBackupChecked();
            // No local record yet: look up the backup on Drive once
            if (!checked && CommonUtils.isNetworkConnected(a) && a.account != null) {
                App.instance.executor.execute(new DriveSyncRunnable(a));
            }
        }
    }
}
