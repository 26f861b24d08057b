/*
 * Failure path of the report load: on the UI thread, it schedules HideLoadingRunnable on
 * App.instance.handler 300 ms later.
 */
package com.cyveria.invoice.activity;

import com.cyveria.invoice.App;

public final class HideDelayRunnable implements Runnable {
    public final LoadDataRunnable task;

    public HideDelayRunnable(LoadDataRunnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        App.instance.handler.postDelayed(new HideLoadingRunnable(this), 300L);
    }
}
