package app.billing;

import app.analytics.EventLogger;

/**
 * Reports analytics event 102 with no payload each time it runs.
 */
public final class VipRefreshTask implements Runnable {

    @Override
    public final void run() {
        EventLogger.report(102, null);
    }
}
