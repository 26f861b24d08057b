package com.cyveria.invoice.backup.drivesync;

/**
 * Receives a sync run's progress (0-100) and its result, both on the main thread.
 */
public interface SyncListener {
    void onSyncFinish(SyncResponse syncResponse);

    void onSyncProgressUpdate(int progress);
}
