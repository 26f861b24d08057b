/*
 * When run, posts event code 102 with a null payload through EventLogger.
 */
package app.billing;

import event.EventLogger;

public final class VipRefreshTask implements Runnable {

    @Override
    public final void run() {
        EventLogger.post(102, null);
    }
}
