/*
 * Success-path step that dismisses the report activity's progress dialog, posted 300 ms after
 * UpdateViewRunnable refreshes the views.
 */
package com.cyveria.invoice.activity;

public final class HideLoadingDelayRunnable implements Runnable {
    public final UpdateViewRunnable updater;

    public HideLoadingDelayRunnable(UpdateViewRunnable updater) {
        this.updater = updater;
    }

    @Override
    public final void run() {
        this.updater.task.activity.dismissProgressDialog();
    }
}
