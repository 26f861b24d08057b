/*
 * Keeps one shared instance over the "language_setting" preferences, from which the stored
 * language choice is read. Static helpers read the current default locale, push a locale into the
 * app's resources and the default Locale, or wrap a context in a locale. A separate static helper
 * draws a bitmap at a new size and blurs it with RenderScript.
 */
package app.dialog3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.LocaleList;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;

import com.cyveria.invoice.App;

import java.util.Locale;

public final class LanguageManager {
    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    public static volatile LanguageManager instance;
    public final SharedPreferences mPrefs;

    public LanguageManager(Context context) {
        mPrefs = context.getSharedPreferences("language_setting", 0);
    }

    public static BitmapDrawable blurBitmap(Context activity, Bitmap source, int width, int height, Bitmap.Config config) {
        // The whole source is stretched into width x height, so the aspect ratio follows the
        // arguments, not the source.
        Bitmap scaled = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(scaled);
        canvas.drawBitmap(source,
                new Rect(0, 0, source.getWidth(), source.getHeight()),
                new Rect(0, 0, width, height),
                null);

        RenderScript rs = RenderScript.create(activity);

        // One allocation serves as both blur input and output; copyTo writes the blurred pixels
        // back into the scaled bitmap, which the drawable then wraps.
        Allocation alloc = Allocation.createFromBitmap(rs, scaled);

        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, alloc.getElement());
        blurScript.setInput(alloc);

        // ScriptIntrinsicBlur accepts radii above 0 up to 25.
        float radius = 12.0f;
        blurScript.setRadius(radius);
        blurScript.forEach(alloc);
        alloc.copyTo(scaled);

        BitmapDrawable result = new BitmapDrawable(activity.getResources(), scaled);
        rs.destroy();
        return result;
    }

    public static LanguageManager getInstance(Context context) {
        // The first caller's context is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            synchronized (LanguageManager.class) {
                if (instance == null) {
                    instance = new LanguageManager(context);
                }
            }
        }
        return instance;
    }

    public static Locale getCurrentLocale() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return LocaleListHelper.getFirstLocale(LocaleList.getDefault());
        }
        return Locale.getDefault();
    }

    public static void applyLocale(App app, Locale locale) {
        Resources res = app.getApplicationContext().getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Before API 24 only this field and updateConfiguration apply; from API 24 the default
        // LocaleList and Locale are also replaced.
        conf.locale = locale;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            conf.setLocales(localeList);
            app.createConfigurationContext(conf);
            Locale.setDefault(locale);
        }
        res.updateConfiguration(conf, dm);
    }

    public static Context wrapContext(Context context, Locale locale) {
        // Changes the process default Locale as a side effect; the configuration is copied, so the
        // given context's resources stay as they were.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    public int getLanguageSelect() {
        // Returns 0 when no choice has been stored.
        return this.mPrefs.getInt("language_select", 0);
    }
}
