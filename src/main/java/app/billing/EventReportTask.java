/*
 * Runnable that posts event 103 with a null payload to EventLogger.
 */
package app.billing;

import event.EventLogger;

public final class EventReportTask implements Runnable {

    @Override
    public final void run() {
        EventLogger.post(103, null);
    }
}
