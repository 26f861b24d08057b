package app.billing;

import analytics.Analytics;

public final class ConfigHelper {

    /**
     * Logs the event on the shared Analytics instance and returns that same instance.
     */
    public static Analytics configure(String TOKEN) {
        Analytics.getInstance().logEvent(TOKEN);

        return Analytics.getInstance();
    }
}
