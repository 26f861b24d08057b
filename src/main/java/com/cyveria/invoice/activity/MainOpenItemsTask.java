/*
 * A Runnable that starts the items screen from the main activity, so the launch can be queued like
 * any other task.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;

public final class MainOpenItemsTask implements Runnable {
    public final MainActivity activity;

    public MainOpenItemsTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.startActivity(new Intent(this.activity, ItemsActivity.class));
    }
}
