// Stand-in for MPAndroidChart 3.1.0's formatter.ValueFormatter (JitPack only): turns a value or an
// axis position into the text the chart draws.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
