// Stand-in for MPAndroidChart 3.1.0's components.MarkerView (JitPack only): a view inflated from a
// layout that the chart draws at a highlighted entry, after refreshContent has filled it in.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {
    private Chart<?> mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);
        inflated.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setChartView(Chart<?> chart) {
        mChart = chart;
    }

    public Chart<?> getChartView() {
        return mChart;
    }

    /** Where the marker's top left corner goes, relative to the entry's point. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    /** Called with the highlighted entry before each draw; measures the filled-in view. */
    public void refreshContent(Entry e, Highlight highlight) {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Draws the marker at the point, moved by getOffset and kept inside the chart. */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        float x = posX + offset.x;
        float y = posY + offset.y;
        if (mChart != null) {
            x = Math.max(0f, Math.min(x, mChart.getWidth() - getWidth()));
            y = Math.max(0f, Math.min(y, mChart.getHeight() - getHeight()));
        }
        int saveId = canvas.save();
        canvas.translate(x, y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
