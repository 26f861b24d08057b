/*
 * Reads the display size once into static fields and serves it from there. Each getter loads the
 * size only while its cached value is still zero, so later size changes are not picked up.
 */
package app.dialog3;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.cyveria.invoice.App;

public final class ScreenUtils {
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Converts a dp value to pixels using the system density, e.g. 16 at density 2.0 gives 32.0.
     */
    public static float dpToPx(int i) {
        return Resources.getSystem().getDisplayMetrics().density * i;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0) {
            loadScreenSize();
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight == 0) {
            loadScreenSize();
        }
        return screenHeight;
    }

    public static void loadScreenSize() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) App.instance.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        boolean z = (App.instance.getResources().getConfiguration().screenLayout & 15) >= 3;
        int width = screenWidth;
        int height = screenHeight;
        // on smaller screens keep the sizes in portrait order by swapping them
        if (height < width && !z) {
            // XOR swap: with width 2400 and height 1080, screenWidth = 2400 ^ xor = 1080 and
            // screenHeight = xor ^ 1080 = 2400.
            int xor = height ^ width;
            screenHeight = xor ^ (screenWidth = width ^ xor);
        }
    }
}
