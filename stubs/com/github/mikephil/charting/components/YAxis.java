// Stand-in for MPAndroidChart 3.1.0's components.YAxis (JitPack only): a value axis, with an
// optional line at zero.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private boolean mDrawZeroLine = false;

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }
}
