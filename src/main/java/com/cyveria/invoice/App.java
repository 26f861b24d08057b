package com.cyveria.invoice;

import com.google.firebase.FirebaseApp;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.constants.AppConstants;
import app.dialog3.LanguageManager;
import app.preferences.AppPreferences;

/**
 * The application: the one Context every part reaches as App.instance, the preferences, the main
 * thread handler, the shared pool of five background threads and the VIP state.
 */
public class App extends Application {
    public static App instance;
    /** The device locale at start, before a chosen language replaces the default. */
    public static Locale defaultLocale;

    public AppPreferences preferences;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newFixedThreadPool(5);
    /** Distribution channel tag for the install analytics; this build names none. */
    public String channel = "";

    public App() {
        instance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        preferences = new AppPreferences(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        defaultLocale = Locale.getDefault();
        // The manifest's FirebaseInitProvider is not merged in: Crashlytics and Analytics need the default app.
        FirebaseApp.initializeApp(this);
        // First start: the install time and version that the paywall and template rules compare.
        if (preferences.getFirstTime() == 0L) {
            preferences.setFirstTime(System.currentTimeMillis());
            preferences.setNewUser(true);
            try {
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
                preferences.setInstallVersion(info.versionCode);
            } catch (Exception e) {
            }
        }
        // A language chosen in Settings (index into AppConstants.supportedLocales) applies to
        // the application's resources too; 0 follows the device.
        int language = LanguageManager.getInstance(this).getLanguageSelect();
        if (language != 0) {
            LanguageManager.applyLocale(this, AppConstants.supportedLocales.get(language));
        }
    }

    /** VIP means billing has recorded a subscription or a lifetime purchase as bought. */
    public boolean isVip() {
        return preferences.getSubsAlreadyBuy() || preferences.getInAppAlreadyBuy();
    }
}
