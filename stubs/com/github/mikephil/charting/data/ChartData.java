// Stand-in for MPAndroidChart 3.1.0's data.ChartData (JitPack only): the data sets of one chart,
// their common range, and value styles set on all of them at once.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a single x and y range over all sets, where MPAndroidChart also keeps separate y ranges
 * for the left and right axis. A null list becomes an empty list here instead of staying null.
 */
public abstract class ChartData<T extends IDataSet> {
    protected List<T> mDataSets;
    protected float mXMin, mXMax, mYMin, mYMax;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<T>() : dataSets;
        notifyDataChanged();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    /** Takes up changed entries: recomputes each set's range, then the common one. */
    public void notifyDataChanged() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (T set : mDataSets) {
            set.notifyDataSetChanged();
            mXMin = Math.min(mXMin, set.getXMin());
            mXMax = Math.max(mXMax, set.getXMax());
            mYMin = Math.min(mYMin, set.getYMin());
            mYMax = Math.max(mYMax, set.getYMax());
        }
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : mDataSets) {
            set.setValueFormatter(formatter);
        }
    }

    public void setValueTextSize(float sizeDp) {
        for (T set : mDataSets) {
            set.setValueTextSize(sizeDp);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setValueTypeface(Typeface typeface) {
        for (T set : mDataSets) {
            set.setValueTypeface(typeface);
        }
    }
}
