// Stand-in for MPAndroidChart 3.1.0's interfaces.datasets.IDataSet (JitPack only): what chart data
// sets to every data set it holds.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet {
    void notifyDataSetChanged();

    float getXMin();

    float getXMax();

    float getYMin();

    float getYMax();

    void setValueFormatter(ValueFormatter formatter);

    void setValueTextSize(float sizeDp);

    void setValueTextColor(int color);

    void setValueTypeface(Typeface typeface);
}
