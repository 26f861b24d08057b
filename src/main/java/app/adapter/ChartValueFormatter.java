package app.adapter;

import chartdataset.ChartLineDataSet;
import chartformat.FillPositionFormatter;
import chartprovider.ChartDataProvider;

/**
 * Supplies the fill position for the report line chart. The data set and provider passed in are
 * ignored.
 */
public final class ChartValueFormatter implements FillPositionFormatter {
    public final ReportLineAdapter.ChartViewHolder chartHolder;

    public ChartValueFormatter(ReportLineAdapter.ChartViewHolder holder) {
        this.chartHolder = holder;
    }

    @Override
    public final float getFillPosition(ChartLineDataSet dataSet, ChartDataProvider dataProvider) {
        // Every data set fills to the same value, read from the holder's left axis.
        return chartHolder.lineChart.getAxisLeft().D;
    }
}
