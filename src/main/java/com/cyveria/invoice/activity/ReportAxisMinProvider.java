/*
 * Fill formatter for the report's sales trend line chart. The area under a line is filled down to
 * the left axis's minimum. That minimum is read again on each call, so the fill follows changes to
 * the axis.
 */
package com.cyveria.invoice.activity;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public final class ReportAxisMinProvider implements IFillFormatter {
    public final ReportActivity activity;

    public ReportAxisMinProvider(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public float getFillLinePosition(ILineDataSet handler, LineDataProvider transformer) {
        // Returns the left axis's minimum. The handler and transformer are ignored.
        return activity.salesTrendingChart.getAxisLeft().getAxisMinimum();
    }
}
