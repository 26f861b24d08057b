/*
 * Appends tracking to the caller's builder, changing it, then logs the builder's whole text as one
 * analytics event.
 */
package app.billing;

import analytics.Analytics;

public final class TextAppender {

    public static void appendAndDispatch(StringBuilder log, String tracking, Analytics analytics) {
        log.append(tracking);
        analytics.logEvent(log.toString());
    }
}
