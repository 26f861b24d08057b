// Stand-in for MPAndroidChart 3.1.0's utils.Utils (JitPack only): dp conversion and number text.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

import java.text.NumberFormat;

public abstract class Utils {

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** The number with digitCount decimals, grouped by thousands when separateThousands is set. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setGroupingUsed(separateThousands);
        format.setMinimumFractionDigits(digitCount);
        format.setMaximumFractionDigits(digitCount);
        return format.format(number);
    }
}
