// Stand-in for MPAndroidChart 3.1.0's charts.Chart (JitPack only): a plain View that keeps its
// data, its highlighted entry and its marker; LineChart and PieChart draw them.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected final Description mDescription = new Description();
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected float mExtraLeftOffset, mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected MarkerView mMarker;
    protected Highlight mHighlight;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Takes up changed entries and redraws. */
    public void notifyDataSetChanged() {
        // Here the base class itself takes up the data and redraws; in MPAndroidChart this method
        // is abstract and each chart type also recalculates its axes and offsets.
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setExtraLeftOffset(float offsetDp) {
        mExtraLeftOffset = Utils.convertDpToPixel(offsetDp);
    }

    public void setExtraTopOffset(float offsetDp) {
        mExtraTopOffset = Utils.convertDpToPixel(offsetDp);
    }

    public void setExtraRightOffset(float offsetDp) {
        mExtraRightOffset = Utils.convertDpToPixel(offsetDp);
    }

    public void setExtraBottomOffset(float offsetDp) {
        mExtraBottomOffset = Utils.convertDpToPixel(offsetDp);
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    /** Highlights the first given entry, or none for null or an empty array. */
    public void highlightValues(Highlight[] highs) {
        mHighlight = highs == null || highs.length == 0 ? null : highs[0];
        invalidate();
    }

    public Highlight getHighlighted() {
        return mHighlight;
    }

    /** The stand-in draws the final state at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /**
     * Both durations and the easing are ignored; MPAndroidChart animates the chart's drawing phase
     * over them with the given easing.
     */
    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
        invalidate();
    }
}
