/*
 * Failure-path step that dismisses the report activity's progress dialog, run 300 ms after
 * HideDelayRunnable posts it.
 */
package com.cyveria.invoice.activity;

public final class HideLoadingRunnable implements Runnable {
    public final HideDelayRunnable delay;

    public HideLoadingRunnable(HideDelayRunnable delay) {
        this.delay = delay;
    }

    @Override
    public final void run() {
        delay.task.activity.dismissProgressDialog();
    }
}
