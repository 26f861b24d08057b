// Stand-in for MPAndroidChart 3.1.0's charts.PieChart (JitPack only): draws its slices plainly, in
// entry order from the rotation angle, with the gap between them, the hole and its translucent ring,
// and each slice's value (its percent share when percent values are on) through the set's formatter.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

/**
 * Draws, on every onDraw, the slices first, then the gap lines, then the ring and hole, then the
 * values. The center-text, entry-label and rotation flags are stored here but never read.
 */
public class PieChart extends Chart<PieData> {
    private boolean mUsePercentValues = false;
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mDrawEntryLabels = true;
    private boolean mRotationEnabled = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** The stand-in draws no center text. */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /** Entries carry no labels here, so only the values are drawn. */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** Degrees, clockwise from three o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    /** Kept for the caller; the stand-in is not turned by touch. */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        PieDataSet set = mData.getDataSet();
        float left = getPaddingLeft() + mExtraLeftOffset;
        float top = getPaddingTop() + mExtraTopOffset;
        float width = getWidth() - getPaddingRight() - mExtraRightOffset - left;
        float height = getHeight() - getPaddingBottom() - mExtraBottomOffset - top;
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = 0f;
        int slices = 0;
        for (PieEntry e : set.getValues()) {
            total += Math.abs(e.getValue());
            slices += e.getValue() != 0f ? 1 : 0;
        }
        if (total <= 0f) {
            return;
        }
        float angle = mRotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        // Gaps are painted as radial lines in the hole colour over the slices. MPAndroidChart
        // instead shortens each slice's arc, so the background shows through the gap.
        if (slices > 1 && set.getSliceSpace() > 0f) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(set.getSliceSpace());
            mPaint.setColor(mHoleColor);
            angle = mRotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                double rad = Math.toRadians(angle);
                canvas.drawLine(cx, cy, cx + radius * (float) Math.cos(rad), cy + radius * (float) Math.sin(rad), mPaint);
                angle += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            }
            mPaint.setStrokeWidth(1f);
        }
        float inner = 0f;
        if (mDrawHole) {
            mPaint.setStyle(Paint.Style.FILL);
            if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
                mPaint.setColor(mTransparentCircleColor);
                mPaint.setAlpha(mTransparentCircleAlpha);
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
                mPaint.setAlpha(255);
            }
            mPaint.setColor(mHoleColor);
            inner = radius * mHoleRadiusPercent / 100f;
            canvas.drawCircle(cx, cy, inner, mPaint);
        }
        if (!set.isDrawValuesEnabled()) {
            return;
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(set.getValueTextSize());
        mPaint.setTypeface(set.getValueTypeface());
        mPaint.setColor(set.getValueTextColor());
        float textRadius = mDrawHole ? (radius + inner) / 2f : radius * 0.7f;
        angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = set.getEntryForIndex(i).getValue();
            float sweep = Math.abs(value) / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            String text = set.formatValue(mUsePercentValues ? Math.abs(value) / total * 100f : value);
            canvas.drawText(text, cx + textRadius * (float) Math.cos(middle),
                    cy + textRadius * (float) Math.sin(middle) + mPaint.getTextSize() / 3f, mPaint);
            angle += sweep;
        }
        mPaint.setTypeface(null);
    }
}
