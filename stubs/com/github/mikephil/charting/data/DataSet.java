// Stand-in for MPAndroidChart 3.1.0's data.DataSet (JitPack only): keeps the entries it is given,
// their range, colours and how their values are written.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the range, colours and value-text settings are read in this class. The icon and form
 * setters store values that nothing here uses.
 */
public abstract class DataSet<T extends Entry> implements IDataSet {
    protected List<T> mValues;
    protected String mLabel;
    protected List<Integer> mColors = new ArrayList<>();
    protected boolean mDrawValues = true;
    protected boolean mDrawIcons = true;
    protected float mFormSize = 8f;
    protected float mFormLineWidth = 3f;
    protected DashPathEffect mFormLineDashEffect;
    protected ValueFormatter mValueFormatter;
    protected float mValueTextSize = Utils.convertDpToPixel(12f);
    protected int mValueTextColor = Color.BLACK;
    protected Typeface mValueTypeface;
    protected float mXMin, mXMax, mYMin, mYMax;

    public DataSet(List<T> values, String label) {
        mValues = values == null ? new ArrayList<T>() : values;
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public void setValues(List<T> values) {
        mValues = values;
        notifyDataSetChanged();
    }

    public List<T> getValues() {
        return mValues;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    @Override
    public void notifyDataSetChanged() {
        calcMinMax();
    }

    protected void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T e : mValues) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    public void setColor(int color) {
        mColors.clear();
        mColors.add(color);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    public void setFormSize(float form) {
        mFormSize = form;
    }

    public void setFormLineWidth(float formLineWidth) {
        mFormLineWidth = formLineWidth;
    }

    public void setFormLineDashEffect(DashPathEffect dashPathEffect) {
        mFormLineDashEffect = dashPathEffect;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    @Override
    public void setValueTextSize(float sizeDp) {
        mValueTextSize = Utils.convertDpToPixel(sizeDp);
    }

    @Override
    public void setValueTextColor(int color) {
        mValueTextColor = color;
    }

    @Override
    public void setValueTypeface(Typeface typeface) {
        mValueTypeface = typeface;
    }

    /** The text drawn for a value: the formatter's, or the value with up to two decimals. */
    public String formatValue(float value) {
        return mValueFormatter != null ? mValueFormatter.getFormattedValue(value)
                : Utils.formatNumber(value, value == (int) value ? 0 : 2, true);
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public float getValueTextSize() {
        return mValueTextSize;
    }

    public int getValueTextColor() {
        return mValueTextColor;
    }

    public Typeface getValueTypeface() {
        return mValueTypeface;
    }
}
