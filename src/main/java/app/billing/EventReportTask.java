package app.billing;

import app.events.EventLogger;

public final class EventReportTask implements Runnable {

    @Override
    public final void run() {
        EventLogger.log(103, null);
    }
}
