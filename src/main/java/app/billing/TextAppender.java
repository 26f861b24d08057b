package app.billing;

import app.analytics.Analytics;

public final class TextAppender {

    public static void appendAndDispatch(StringBuilder log, String tracking, Analytics analytics) {
        log.append(tracking);
        analytics.report(log.toString());
    }
}
