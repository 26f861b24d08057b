/*
 * Runnable that only posts event 105 with no payload.
 */
package com.cyveria.invoice.activity;

import event.EventLogger;

public final class ReportStartupEventTask implements Runnable {


    @Override
    public void run() {
        EventLogger.post(105, null);
    }
}
