/*
 * A Runnable that starts the sync screen from the main activity, so the launch can be queued like
 * any other task.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;

public final class MainOpenSyncTask implements Runnable {
    public final MainActivity activity;

    public MainOpenSyncTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.startActivity(new Intent(this.activity, SyncActivity.class));
    }
}
