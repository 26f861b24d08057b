// Stand-in for the percent formatter the app hands its pie charts (MPAndroidChart 3.1.0 is served
// by JitPack only): a share with one decimal and a percent sign, or no text when drawValues is off
// (the placeholder slice of an empty pie).
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");
    private final boolean drawValues;

    public PercentFormatter(boolean drawValues) {
        this.drawValues = drawValues;
    }

    @Override
    public String getFormattedValue(float value) {
        return drawValues ? format.format(value) + " %" : "";
    }
}
