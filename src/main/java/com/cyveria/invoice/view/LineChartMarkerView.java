/*
 * Chart marker that shows the value of the touched entry in a single text view and draws itself
 * centered above that point.
 */
package com.cyveria.invoice.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import app.util.ViewUtils;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * Custom implementation of the MarkerView.
 *
 */
@SuppressLint("ViewConstructor")
public class LineChartMarkerView extends MarkerView {

    public OnTextShowListener textShowListener;

    /**
     * The layout passed in must contain a TextView with id tvContent, or refreshContent fails on
     * its first call.
     */
    public final TextView contentView;

    public LineChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        contentView = (TextView) findViewById(R.id.tvContent);
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        // Candle entries show their high with no decimals; other entries use the listener's text
        // if one is set, else their y value through ViewUtils.formatDecimal.
        if (e instanceof CandleEntry) {
            CandleEntry ce = (CandleEntry) e;
            contentView.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {
            if (textShowListener != null) {
                contentView.setText(textShowListener.onTextShow(e));
            } else {
                contentView.setText(ViewUtils.formatDecimal(Double.valueOf(e.getY())));
            }
        }
        // Runs after setText so the base marker measures and lays out the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so a 200 × 80 marker is placed
        // at (−100, −80) from the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    public void setOnTextShow(OnTextShowListener listener) {
        this.textShowListener = listener;
    }

    public interface OnTextShowListener {
        String onTextShow(Entry e);
    }
}
