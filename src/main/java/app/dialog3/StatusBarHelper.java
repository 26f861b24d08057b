/*
 * Static window helpers that read the status bar height from the platform "status_bar_height"
 * dimension, turn on the light navigation bar flag while keeping other system UI flags, and pick
 * dark or light status bar icons from the luminance of a colour.
 */
package app.dialog3;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.cyveria.invoice.App;

import androidx.core.graphics.ColorUtils;

public final class StatusBarHelper {
    public static int getStatusBarHeight(App app) {
        int statusBarHeight = 0;

        Resources resources = app.getResources();

        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");

        statusBarHeight = resources.getDimensionPixelSize(resourceId);
        return statusBarHeight;
    }

    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The flag is ORed into the current visibility so that other system UI flags set
            // earlier survive.
            int uiOptions = window.getDecorView().getSystemUiVisibility();
            int SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR = 0x00000010;
            if (Build.VERSION.SDK_INT >= 26) {
                uiOptions |= SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            window.getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    public static void applyStatusBarTheme(Activity context, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Luminance runs from 0 for black to 1 for white; 0.5 or more, such as white, asks for
            // dark icons, while black clears the light status bar flag.
            double brightness = ColorUtils.calculateLuminance(color);
            if (brightness >= 0.5) {
                // dark icons
                context.getWindow().getDecorView().setSystemUiVisibility(context.getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // light icons
                int iVal = context.getWindow().getDecorView().getSystemUiVisibility();
                // XOR clears the flag only because this check shows it is set; when the flag is
                // unset, XOR would turn it on.
                if ((iVal & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) > 0) {
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        context.getWindow().getDecorView().setSystemUiVisibility(context.getWindow().getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
        }
    }
}
