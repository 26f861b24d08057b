package app.billing;

import app.analytics.Analytics;

public final class ConfigHelper {

    /**
     * Sets the token on the shared Analytics instance and returns that same instance. Later calls
     * overwrite the token for every holder.
     */
    public static Analytics configure(String TOKEN) {
        Analytics.AnalyticsHolder.getInstance().setToken(TOKEN);

        return Analytics.AnalyticsHolder.getInstance();
    }
}
