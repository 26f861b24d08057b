package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Remote-config switches (for example "RESULT0307", "VIP1116B", "VIP20230426", "VIP0731") read as
 * longs.
 */
public final class FeatureFlags {

    public static long getLong(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }
}
