// Stand-in for MPAndroidChart 3.1.0's data.LineDataSet (JitPack only): a line's entries with its
// width, circles, fill and highlight style, which LineChart draws.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the line's look for the chart to read. Its Mode enum has only LINEAR and
 * HORIZONTAL_BEZIER, where MPAndroidChart also offers STEPPED and CUBIC_BEZIER.
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    private Mode mMode = Mode.LINEAR;
    private List<Integer> mCircleColors = new ArrayList<>();
    private float mLineWidth = Utils.convertDpToPixel(2.5f);
    private float mCircleRadius = Utils.convertDpToPixel(4f);
    private boolean mDrawCircleHole = true;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private DashPathEffect mHighlightDashPathEffect;
    private boolean mDrawFilled;
    /**
     * Starts as null, and a null argument to setFillFormatter is kept. MPAndroidChart starts with
     * its DefaultFillFormatter and falls back to it when given null.
     */
    private IFillFormatter mFillFormatter;
    private Drawable mFillDrawable;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        mCircleColors.add(Color.rgb(140, 234, 255));
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setCircleColor(int color) {
        mCircleColors.clear();
        mCircleColors.add(color);
    }

    public int getCircleColor(int index) {
        return mCircleColors.get(index % mCircleColors.size());
    }

    /** In dp, as the line is drawn at least 0.2 and at most 10 dp wide. */
    public void setLineWidth(float width) {
        mLineWidth = Utils.convertDpToPixel(Math.max(0.2f, Math.min(10f, width)));
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /** In dp, at least 1. */
    public void setCircleRadius(float radius) {
        if (radius >= 1f) {
            mCircleRadius = Utils.convertDpToPixel(radius);
        }
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return mDrawCircleHole;
    }

    public void setHighLightColor(int color) {
        mHighLightColor = color;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffectHighlight() {
        return mHighlightDashPathEffect;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillFormatter(IFillFormatter formatter) {
        mFillFormatter = formatter;
    }

    public IFillFormatter getFillFormatter() {
        return mFillFormatter;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public Drawable getFillDrawable() {
        return mFillDrawable;
    }
}
