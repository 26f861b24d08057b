// Stand-in for MPAndroidChart 3.1.0's charts.LineChart (JitPack only): draws its lines plainly
// (path, optional fill, circles, values), the grid, the x labels through the axis formatter, the
// highlighted entry with its marker; shows a window of x values that a horizontal drag moves.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.utils.Utils;

public class LineChart extends Chart<LineData> implements LineDataProvider {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    /**
     * The grid background is on by default here, while MPAndroidChart leaves it off until
     * setDrawGridBackground(true) is called.
     */
    private boolean mDrawGridBackground = true;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDragXEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private float mVisibleXRangeMinimum = 0f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    /** The x value at the left edge; NaN until the view is moved. */
    private float mLowestVisibleX = Float.NaN;
    private final RectF mContent = new RectF();
    private float mDownX, mLastX;
    private boolean mDragging;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public LineData getLineData() {
        return mData;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    /** Kept for the caller; the stand-in never zooms. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mVisibleXRangeMinimum = minXRange;
        invalidate();
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Moves the window so that its left edge is at xValue, as far as the axis allows. */
    public void moveViewToX(float xValue) {
        mLowestVisibleX = xValue;
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
            // Only the x axis and the left axis are fitted to the data; the right axis is never
            // read or drawn, whereas MPAndroidChart draws the right axis too unless it is
            // disabled.
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        }
        invalidate();
    }

    /** The width of the window in x values. */
    public float getVisibleXRange() {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        float visible = Math.min(range, Math.max(mVisibleXRangeMinimum, Math.min(range, mVisibleXRangeMaximum)));
        return visible <= 0f ? 1f : visible;
    }

    public float getLowestVisibleX() {
        float max = mXAxis.getAxisMaximum() - getVisibleXRange();
        float low = Float.isNaN(mLowestVisibleX) ? mXAxis.getAxisMinimum() : mLowestVisibleX;
        return Math.max(mXAxis.getAxisMinimum(), Math.min(low, max));
    }

    private float toPixelX(float x) {
        return mContent.left + (x - getLowestVisibleX()) / getVisibleXRange() * mContent.width();
    }

    private float toPixelY(float y) {
        float min = mAxisLeft.getAxisMinimum();
        float range = mAxisLeft.getAxisMaximum() - min;
        return mContent.bottom - (y - min) / (range <= 0f ? 1f : range) * mContent.height();
    }

    private void calcContent() {
        float margin = Utils.convertDpToPixel(8f);
        mPaint.setTextSize(mXAxis.getTextSize());
        float textHeight = mPaint.getFontSpacing();
        float left = getPaddingLeft() + mExtraLeftOffset + margin;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mPaint.setTextSize(mAxisLeft.getTextSize());
            left += mPaint.measureText(mAxisLeft.getFormattedLabel(mAxisLeft.getAxisMaximum())) + margin / 2;
        }
        float bottom = getHeight() - getPaddingBottom() - mExtraBottomOffset - margin;
        float top = getPaddingTop() + mExtraTopOffset + margin;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= textHeight;
            } else {
                top += textHeight;
            }
        }
        mContent.set(left, top, getWidth() - getPaddingRight() - mExtraRightOffset - margin, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        calcContent();
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        float low = getLowestVisibleX();
        float high = low + getVisibleXRange();
        if (mXAxis.getOnVisibleRangeListener() != null) {
            mXAxis.getOnVisibleRangeListener().onVisibleRangeStart(low);
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        if (mAxisLeft.isDrawGridLinesBehindDataEnabled()) {
            drawGrid(canvas, low, high);
        }
        drawAxes(canvas, low, high);
        int save = canvas.save();
        canvas.clipRect(mContent.left - Utils.convertDpToPixel(6f), 0, mContent.right + Utils.convertDpToPixel(6f), getHeight());
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, (LineDataSet) mData.getDataSetByIndex(i));
        }
        canvas.restoreToCount(save);
        if (!mAxisLeft.isDrawGridLinesBehindDataEnabled()) {
            drawGrid(canvas, low, high);
        }
        drawHighlight(canvas, low, high);
    }

    private float labelStep(float range, int count) {
        float step = range / Math.max(1, count);
        float granularity = mXAxis.getGranularity();
        if (granularity > 0f) {
            step = Math.max(granularity, (float) Math.ceil(step / granularity) * granularity);
        }
        return step <= 0f ? 1f : step;
    }

    private void drawGrid(Canvas canvas, float low, float high) {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            mPaint.setPathEffect(mAxisLeft.getGridDashPathEffect());
            int count = mAxisLeft.getLabelCount();
            for (int i = 0; i < count; i++) {
                float y = mContent.bottom - mContent.height() * i / (count - 1f);
                Path line = new Path();
                line.moveTo(mContent.left, y);
                line.lineTo(mContent.right, y);
                canvas.drawPath(line, mPaint);
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setPathEffect(mXAxis.getGridDashPathEffect());
            float step = labelStep(high - low, mXAxis.getLabelCount());
            for (float x = (float) Math.ceil(low / step) * step; x <= high + 1e-3f; x += step) {
                Path line = new Path();
                line.moveTo(toPixelX(x), mContent.top);
                line.lineTo(toPixelX(x), mContent.bottom);
                canvas.drawPath(line, mPaint);
            }
        }
        mPaint.setPathEffect(null);
    }

    private void drawAxes(Canvas canvas, float low, float high) {
        mPaint.setStrokeWidth(1f);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawZeroLineEnabled()
                && mAxisLeft.getAxisMinimum() <= 0f && mAxisLeft.getAxisMaximum() >= 0f) {
            mPaint.setColor(Color.GRAY);
            canvas.drawLine(mContent.left, toPixelY(0f), mContent.right, toPixelY(0f), mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            mPaint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextSize(mAxisLeft.getTextSize());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            // Labels, and the horizontal grid lines in drawGrid, sit at evenly spaced, unrounded
            // values from axis minimum to maximum; MPAndroidChart picks rounded intervals between
            // them.
            int count = mAxisLeft.getLabelCount();
            float min = mAxisLeft.getAxisMinimum();
            float range = mAxisLeft.getAxisMaximum() - min;
            for (int i = 0; i < count; i++) {
                float value = min + range * i / (count - 1f);
                canvas.drawText(mAxisLeft.getFormattedLabel(value), mContent.left - Utils.convertDpToPixel(4f),
                        toPixelY(value) + mPaint.getTextSize() / 3f, mPaint);
            }
        }
        if (!mXAxis.isEnabled()) {
            return;
        }
        // Any position but BOTTOM draws at the top, so BOTH_SIDED, TOP_INSIDE and BOTTOM_INSIDE
        // all look like TOP here; MPAndroidChart lays out each one.
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float axisY = bottom ? mContent.bottom : mContent.top;
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mPaint);
        }
        if (mXAxis.isDrawLabelsEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            mPaint.setTextSize(mXAxis.getTextSize());
            mPaint.setTextAlign(Paint.Align.CENTER);
            float textY = bottom ? axisY + mPaint.getFontSpacing() : axisY - mPaint.descent() - 2f;
            float step = labelStep(high - low, mXAxis.getLabelCount());
            for (float x = (float) Math.ceil(low / step) * step; x <= high + 1e-3f; x += step) {
                String label = mXAxis.getFormattedLabel(x);
                float half = mPaint.measureText(label) / 2f;
                // Every label is pulled inside the view; MPAndroidChart moves only the first and
                // last label, and only with setAvoidFirstLastClipping(true).
                float px = Math.max(half, Math.min(getWidth() - half, toPixelX(x)));
                canvas.drawText(label, px, textY, mPaint);
            }
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        Path path = new Path();
        Entry prev = null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            if (prev == null) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float prevX = toPixelX(prev.getX());
                float middle = prevX + (x - prevX) / 2f;
                path.cubicTo(middle, toPixelY(prev.getY()), middle, y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prev = e;
        }
        if (set.isDrawFilledEnabled()) {
            float fillY = set.getFillFormatter() != null
                    ? toPixelY(set.getFillFormatter().getFillLinePosition(set, this)) : mContent.bottom;
            Path fill = new Path(path);
            fill.lineTo(toPixelX(prev.getX()), fillY);
            fill.lineTo(toPixelX(set.getEntryForIndex(0).getX()), fillY);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                // The fill takes the line's first colour at a fixed alpha of 85, not the set's
                // fill colour and fill alpha as in MPAndroidChart.
                mPaint.setColor(set.getColor(0));
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        // The whole line takes the set's first colour; MPAndroidChart colours each segment when a
        // set has several colours.
        mPaint.setColor(set.getColor(0));
        mPaint.setStrokeWidth(set.getLineWidth());
        canvas.drawPath(path, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        // Circles are always drawn, even if the set turns them off; MPAndroidChart honours
        // setDrawCircles.
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = toPixelX(e.getX());
            float y = toPixelY(e.getY());
            mPaint.setColor(set.getCircleColor(i));
            canvas.drawCircle(x, y, set.getCircleRadius(), mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                // The hole is always white and half the circle radius; MPAndroidChart takes the
                // hole colour and radius from the set.
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, set.getCircleRadius() / 2f, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(set.getValueTextSize());
                mPaint.setTypeface(set.getValueTypeface());
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(set.formatValue(e.getY()), x, y - set.getCircleRadius() - 4f, mPaint);
                mPaint.setTypeface(null);
            }
        }
        mPaint.setStrokeWidth(1f);
    }

    private Entry highlightedEntry() {
        if (mHighlight == null) {
            return null;
        }
        LineDataSet set = (LineDataSet) mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == mHighlight.getX()) {
                return e;
            }
        }
        return null;
    }

    private void drawHighlight(Canvas canvas, float low, float high) {
        Entry e = highlightedEntry();
        if (e == null || e.getX() < low || e.getX() > high) {
            return;
        }
        LineDataSet set = (LineDataSet) mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        float x = toPixelX(e.getX());
        float y = toPixelY(e.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setPathEffect(set.getDashPathEffectHighlight());
        // Both highlight lines are always drawn; MPAndroidChart lets the set turn off the vertical
        // or horizontal one.
        Path lines = new Path();
        lines.moveTo(x, mContent.top);
        lines.lineTo(x, mContent.bottom);
        lines.moveTo(mContent.left, y);
        lines.lineTo(mContent.right, y);
        canvas.drawPath(lines, mPaint);
        mPaint.setPathEffect(null);
        if (mMarker != null) {
            mMarker.refreshContent(e, mHighlight);
            mMarker.draw(canvas, x, y);
        }
    }

    /** Highlights the entry nearest to the touched x, or clears the highlight when it is tapped again. */
    private void highlightAt(float touchX, boolean toggle) {
        // The entry nearest in x is chosen however far it lies from the touch; MPAndroidChart
        // ignores entries beyond its maximum highlight distance.
        float value = getLowestVisibleX() + (touchX - mContent.left) / mContent.width() * getVisibleXRange();
        Highlight nearest = null;
        float distance = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            LineDataSet set = (LineDataSet) mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - value) < distance) {
                    distance = Math.abs(e.getX() - value);
                    nearest = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        if (toggle && nearest != null && mHighlight != null && mHighlight.getX() == nearest.getX()
                && mHighlight.getDataSetIndex() == nearest.getDataSetIndex()) {
            nearest = null;
        }
        highlightValues(nearest == null ? null : new Highlight[]{nearest});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || mContent.width() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mDownX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    mDragging = true;
                }
                if (mDragging) {
                    // A drag only pans x and stops when the finger lifts; the friction coefficient
                    // is never read, so unlike MPAndroidChart there is no fling, y drag or zoom.
                    float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
                    if (mDragXEnabled && getVisibleXRange() < range) {
                        moveViewToX(getLowestVisibleX() - (event.getX() - mLastX) / mContent.width() * getVisibleXRange());
                    } else if (mHighlightPerDragEnabled) {
                        highlightAt(event.getX(), false);
                    }
                    mLastX = event.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging && mHighlightPerTapEnabled) {
                    highlightAt(event.getX(), true);
                }
                return true;
            default:
                return true;
        }
    }
}
