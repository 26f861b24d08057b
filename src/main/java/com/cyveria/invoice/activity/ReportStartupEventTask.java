package com.cyveria.invoice.activity;

import events.EventLogger;

/**
 * Runnable that only logs event 105 when it runs.
 */
public final class ReportStartupEventTask implements Runnable {


    @Override
    public void run() {
        EventLogger.log(105, null);
    }
}
