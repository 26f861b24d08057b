/*
 * Looks up the backup config file on Google Drive in the background. When the file has a usable
 * timestamp, the task stores it as the last backup time and marks the check as done. It then
 * refreshes the sync button text on the UI thread.
 */
package com.cyveria.invoice.activity;

import com.google.api.client.util.DateTime;
import com.google.api.services.drive.model.File;
import com.cyveria.invoice.App;
import com.cyveria.invoice.backup.drivesync.SyncHelper;

import app.dialog3.DateParser;
import app.preferences.AppPreferences;

public final class DriveSyncRunnable implements Runnable {
    public final SyncActivity activity;

    public DriveSyncRunnable(SyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        File configFile;
        try {
            configFile = SyncHelper.queryConfigDriveFile();
        } catch (Exception e) {
            // A failed Drive query ends the task with no UI update.
            e.getMessage();
            return;
        }
        SyncActivity a = activity;
        try {
            if (configFile != null) {
                // Use the config file's modified time, or its created time if missing, as the last backup time
                DateTime modifiedTime = configFile.getModifiedTime();
                // The chosen time is formatted as RFC 3339 and parsed back to a Long; a null or
                // non-positive result is ignored.
                Long parse = DateParser.parse((modifiedTime == null ? configFile.getCreatedTime() : modifiedTime).toStringRfc3339());
                if (parse != null && parse > 0) {
                    long longValue = parse;
                    App.instance.preferences.setLastBackupTime(longValue);
                    AppPreferences preferences = App.instance.preferences;
                    preferences.setLastBackupChecked(true);
                    a.runOnUiThread(new SyncButtonTextUpdater(a));
                }
                // If a file exists but has no usable time, no UI update is posted; if no file
                // exists, the button text is still refreshed.
                return;
            }
            a.runOnUiThread(new SyncButtonTextUpdater(a));
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
