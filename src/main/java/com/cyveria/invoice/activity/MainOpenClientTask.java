package com.cyveria.invoice.activity;

import android.content.Intent;

/**
 * When run, opens the clients screen from the main activity.
 */
public final class MainOpenClientTask implements Runnable {
    public final MainActivity activity;

    public MainOpenClientTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.startActivity(new Intent(this.activity, ClientActivity.class));
    }
}
