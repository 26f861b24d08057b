/*
 * Fill formatter for the report line chart. It makes the shaded area under the sales line reach
 * down to the bottom of the chart's left axis.
 */
package app.adapter;

import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public final class ChartValueFormatter implements IFillFormatter {
    /**
     * The holder is read on every call, so the fill follows any later change to its chart's axis.
     */
    public final ReportLineAdapter.ChartViewHolder chartHolder;

    public ChartValueFormatter(ReportLineAdapter.ChartViewHolder holder) {
        this.chartHolder = holder;
    }

    @Override
    public final float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return chartHolder.lineChart.getAxisLeft().getAxisMinimum();
    }
}
