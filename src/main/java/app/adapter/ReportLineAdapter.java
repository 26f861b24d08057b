/*
 * RecyclerView adapter for the line-chart sales report. It lays out, in order, a chart row, a
 * header, the per-period rows, a totals row and a footer. The chart is drawn from chartItems and
 * the rows from items. Both lists, the currency and the totals are public fields that the caller
 * fills before the adapter is bound. The first bind builds the chart's data set and later binds
 * only swap in new entries. filterType controls how many points are visible at once, and the view
 * is always scrolled to the latest point.
 */
package app.adapter;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.ReportLineData;
import com.cyveria.invoice.view.LineChartMarkerView;

import app.util.ViewUtils;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class ReportLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds every row, including the chart and header at positions 0 and 1 and the totals and
     * footer at the last two positions; getItemViewType relies on that layout.
     */
    public final ArrayList<ReportLineData> items = new ArrayList<>();
    /**
     * Chart points, in x order. Binding may pad this list in place when it holds a single point.
     */
    public final ArrayList<ReportLineData> chartItems = new ArrayList<>();
    /**
     * Currency used for every amount shown, in the totals row and in each period row.
     */
    public final CurrencyData currency = new CurrencyData();
    /**
     * Totals shown in the totals row, set by the caller rather than summed from items.
     */
    public int totalCount = 0;
    public double totalPaid = 0;
    public double totalSales = 0;
    /**
     * Report range mode that sets the chart's visible window: 0, 1, 2 and 5 show every point, 3,
     * 4, 6 and 7 show 30, and any other value shows up to 30.
     */
    public int filterType = 0;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        if (position == 1) {
            return 1;
        }
        ArrayList<ReportLineData> arrayList = this.items;
        if (position == arrayList.size() - 2) {
            return 4;
        }
        if (position == arrayList.size() - 1) {
            return 5;
        }
        if (arrayList.get(position).getType() == 3) {
            return 3;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder type is bound from its own source: the chart from chartItems, the totals row
        // from the total fields, and each period row from items at its position.
        if (holder instanceof ChartViewHolder) {
            ChartViewHolder chartHolder = (ChartViewHolder) holder;
            ArrayList<ReportLineData> arrayList = this.chartItems;
            // With no chart view or no points, the chart keeps whatever it last showed.
            if (chartHolder.lineChart == null || arrayList.size() == 0) {
                return;
            }
            // A single point is padded with an empty point one day (86,400,000 ms) before it and
            // one after it. This gives the x axis a span of three labelled slots. Because the
            // padding is added to chartItems itself, the list then has 3 entries and a later bind
            // does not pad it again.
            if (arrayList.size() == 1) {
                ReportLineData reportLineData = arrayList.get(0);
                ReportLineData reportLineData2 = new ReportLineData();
                reportLineData2.setDayStart(reportLineData.getDayStart() - 86400000);
                reportLineData2.setDayEnd(reportLineData.getDayEnd() - 86400000);
                // A negative value marks a padding point, which the loop below leaves out of the
                // plotted entries while keeping its label slot.
                reportLineData2.setMoneySales(-1.0);
                reportLineData2.setTimeName(InvoiceManager.getInstance().formatShortDate(reportLineData2.getDayStart()));
                ReportLineData reportLineData3 = new ReportLineData();
                reportLineData3.setDayStart(reportLineData.getDayStart() + 86400000);
                reportLineData3.setDayEnd(reportLineData.getDayEnd() + 86400000);
                reportLineData3.setMoneySales(-1.0);
                reportLineData3.setTimeName(InvoiceManager.getInstance().formatShortDate(reportLineData3.getDayStart()));
                arrayList.add(0, reportLineData2);
                arrayList.add(reportLineData3);
            }

            ArrayList<Entry> entries = new ArrayList<>();
            double maxSales = 0.0;
            // The list index becomes the x value, so x runs from 0 to size-1 and lines up with the
            // labels. Only values of zero or more are plotted.
            for (int i = 0; i < arrayList.size(); i++) {
                double moneySales = arrayList.get(i).getMoneySales();
                if (moneySales >= 0.0) {
                    entries.add(new Entry(i, (float) moneySales));
                    if (moneySales > maxSales) {
                        maxSales = moneySales;
                    }
                }
            }

            // When nothing is above zero, a default of 100 is used so the axis still has a height.
            if (maxSales == 0.0) {
                maxSales = 100.0;
            }
            // Adds 20% headroom above the highest point, for example 250 gives an axis top of 300
            // and the default of 100 gives 120.
            float maxLeft = (float) (maxSales * 1.2);
            if (maxLeft < 0.0f) return;

            chartHolder.lineChart.getAxisLeft().setAxisMaximum(maxLeft);
            XAxis xAxis = chartHolder.lineChart.getXAxis();
            xAxis.setAxisMinimum(0f);
            // The x axis spans exactly the list's indices, from 0 to size-1.
            xAxis.setAxisMaximum(arrayList.size() - 1);
            xAxis.setGranularity(1.0f);
            xAxis.setValueFormatter(new ReportAxisLabelFormatter(arrayList));
            xAxis.setOnVisibleRangeListener(new ReportXAxisFormatter(this, arrayList, chartHolder));
            if (chartHolder.markerView != null) {
                chartHolder.markerView.setOnTextShow(new SalesMarkerTextProvider(this, arrayList));
            }
            // The first bind, with no data set yet, creates and styles the line. Later binds take
            // the else branch and only replace the values of data set 0.
            if (chartHolder.lineChart.getData() == null || chartHolder.lineChart.getData().getDataSetCount() <= 0) {
                LineDataSet dataSet = new LineDataSet(entries, "");
                dataSet.setDrawIcons(false);
                dataSet.setDrawValues(false);
                int color = ContextCompat.getColor(App.instance, R.color.colorAccent);
                // One colour, the accent, for both the line and its circles.
                dataSet.setColor(color);
                dataSet.setCircleColor(color);

                dataSet.setLineWidth(1.0f);
                dataSet.setCircleRadius(2.0f);
                dataSet.setDrawCircleHole(false);
                dataSet.setFormLineWidth(1.0f);
                dataSet.setFormLineDashEffect(new DashPathEffect(new float[]{10.0f, 40.0f}, 0.0f));
                dataSet.setFormSize(15.0f);
                dataSet.setValueTextSize(9.0f);
                dataSet.enableDashedHighlightLine(10.0f, 5.0f, 0.0f);
                dataSet.setHighLightColor(ContextCompat.getColor(App.instance, R.color.colorAccent));
                // The fill is drawn down to the position given by ChartValueFormatter, which is
                // the left axis minimum.
                dataSet.setDrawFilled(true);
                dataSet.setFillFormatter(new ChartValueFormatter(chartHolder));
                dataSet.setFillDrawable(ContextCompat.getDrawable(chartHolder.itemView.getContext(), R.drawable.shape_line_chart_value_bg));
                LineDataSet.Mode mode = LineDataSet.Mode.HORIZONTAL_BEZIER;
                dataSet.setMode(mode);
                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(dataSet);
                LineData lineData = new LineData(dataSets);
                chartHolder.lineChart.setData(lineData);
                chartHolder.lineChart.invalidate();
                // Window examples: with 45 points and filterType 8 the window is 29 units wide, so
                // 30 points show. With 12 points it is 11 wide and all of them show.
                int i = filterType;
                if (i == 0 || i == 1 || i == 2 || i == 5) {
                    chartHolder.lineChart.setVisibleXRangeMaximum(arrayList.size() - 1);
                } else if (i != 3 && i != 4 && i != 6 && i != 7) {
                    if (arrayList.size() > 30) {
                        chartHolder.lineChart.setVisibleXRangeMaximum(29.0f);
                    } else {
                        chartHolder.lineChart.setVisibleXRangeMaximum(arrayList.size() - 1);
                    }
                } else {
                    chartHolder.lineChart.setVisibleXRangeMaximum(29.0f);
                }
                // Scrolls to the last index, so the newest point is in view.
                chartHolder.lineChart.moveViewToX(arrayList.size() - 1);
            } else {
                // Reuses the existing data set, which must be a LineDataSet, and refreshes the
                // data, then the chart, before redrawing.
                ILineDataSet dataSetObj = chartHolder.lineChart.getData().getDataSetByIndex(0);
                LineDataSet dataSet = (LineDataSet) dataSetObj;
                dataSet.setValues(entries);
                dataSet.notifyDataSetChanged();
                chartHolder.lineChart.getData().notifyDataChanged();
                chartHolder.lineChart.notifyDataSetChanged();
                chartHolder.lineChart.invalidate();
                // Same window rules as the first bind, but the minimum is also set, so the window
                // keeps that width when the point count changes.
                int i = filterType;
                if (i == 0 || i == 1 || i == 2 || i == 5) {
                    chartHolder.lineChart.setVisibleXRangeMinimum(arrayList.size() - 1);
                    chartHolder.lineChart.setVisibleXRangeMaximum(arrayList.size() - 1);
                } else if (i != 3 && i != 4 && i != 6 && i != 7) {
                    if (arrayList.size() > 30) {
                        chartHolder.lineChart.setVisibleXRangeMinimum(29.0f);
                        chartHolder.lineChart.setVisibleXRangeMaximum(29.0f);
                    } else {
                        chartHolder.lineChart.setVisibleXRangeMinimum(arrayList.size() - 1);
                        chartHolder.lineChart.setVisibleXRangeMaximum(arrayList.size() - 1);
                    }
                } else {
                    chartHolder.lineChart.setVisibleXRangeMinimum(29.0f);
                    chartHolder.lineChart.setVisibleXRangeMaximum(29.0f);
                }
                chartHolder.lineChart.moveViewToX(arrayList.size() - 1);
            }
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        } else if (holder instanceof SummaryViewHolder) {
            SummaryViewHolder summaryHolder = (SummaryViewHolder) holder;
            // The totals row shows the caller-set count and the paid and sales totals in the
            // adapter's currency.
            summaryHolder.qtyText.setText(totalCount + "");
            String paid = ViewUtils.formatDecimal(totalPaid);
            String paidAmount = ViewUtils.formatAmount(1, currency, paid);
            summaryHolder.paidText.setText(paidAmount);
            String sale = ViewUtils.formatDecimal(totalSales);
            String saleAmount = ViewUtils.formatAmount(1, currency, sale);
            summaryHolder.saleText.setText(saleAmount);
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            ReportLineData data = items.get(position);
            // Type 3 rows show placeholder dashes in every column instead of values.
            if (data.getType() == 3) {
                itemHolder.dateText.setText("- -");
                itemHolder.qtyText.setText("- -");
                itemHolder.paidText.setText("- -");
                itemHolder.saleText.setText("- -");
            } else {
                String date = InvoiceManager.getInstance().formatDate(data.getDayStart());
                itemHolder.dateText.setText(date);
                String qty = data.getCount() + "";
                itemHolder.qtyText.setText(qty);
                String paid = ViewUtils.formatDecimal(data.getMoneyPaid());
                String paidAmount = ViewUtils.formatAmount(1, currency, paid);
                itemHolder.paidText.setText(paidAmount);
                String sale = ViewUtils.formatDecimal(data.getMoneySales());
                String saleAmount = ViewUtils.formatAmount(1, currency, sale);
                itemHolder.saleText.setText(saleAmount);
            }
            // Rows alternate background by adapter position. Since the chart and header fill
            // positions 0 and 1, the first period row, at position 2, takes the even colour.
            if (position % 2 == 0) {
                itemHolder.rowView.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.global_content_background));
            } else {
                itemHolder.rowView.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.color_line_list_item_bg));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_report_line_chart, parent, false);
            return new ChartViewHolder(view);
        } else if (viewType == 1) {
            View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_report_line_head, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == 4) {
            View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_report_line_bottom, parent, false);
            return new SummaryViewHolder(view);
        } else if (viewType == 5) {
            View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_report_holder_bottom, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_report_line_item, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * Holds the report's line chart and marker view and configures them once when the holder is
     * created. onBindViewHolder then only supplies data, labels and axis limits.
     */
    public static final class ChartViewHolder extends RecyclerView.ViewHolder {
        public long timestamp;
        public final TextView dateText;
        public final LineChart lineChart;
        public final LineChartMarkerView markerView;

        public ChartViewHolder(View itemView) {
            super(itemView);
            View v = itemView.findViewById(R.id.report_sales_trending_date);
            dateText = (TextView) v;
            View chart = itemView.findViewById(R.id.report_sales_trending_chart_line);
            lineChart = (LineChart) chart;
            LineChart chartRef = lineChart;
            chartRef.getDescription().setEnabled(false);
            chartRef.setTouchEnabled(true);
            chartRef.setDrawGridBackground(false);
            chartRef.setHighlightPerDragEnabled(true);
            Context context = itemView.getContext();
            LineChartMarkerView marker = new LineChartMarkerView(context, R.layout.layout_marker_view);
            markerView = marker;
            marker.setChartView(chartRef);
            LineChart chartRef2 = lineChart;
            chartRef2.setMarker(markerView);
            chartRef2.setDragXEnabled(true);
            chartRef2.setScaleEnabled(false);
            chartRef2.setPinchZoom(true);
            XAxis xAxis = chartRef2.getXAxis();
            xAxis.setGridDashedLine(null);
            xAxis.setDrawAxisLine(true);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawGridLinesBehindData(true);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setTextColor(ContextCompat.getColor(App.instance, R.color.theme_text_secondary_black));
            YAxis leftAxis = chartRef2.getAxisLeft();
            leftAxis.setDrawLabels(false);
            leftAxis.setDrawZeroLine(true);
            leftAxis.setDrawAxisLine(false);
            YAxis rightAxis = chartRef2.getAxisRight();
            rightAxis.setEnabled(false);
            leftAxis.setGridDashedLine(new DashPathEffect(new float[]{2.0f, 2.0f}, 0.0f));
            // 120 is only the starting axis top; each bind replaces it with 1.2 times the highest
            // sales value.
            leftAxis.setAxisMaximum(120.0f);
            // The 0 minimum is also the baseline that ChartValueFormatter returns for the fill.
            leftAxis.setAxisMinimum(0f);
            // 4 labels, clamped to the axis's own limits, forced.
            leftAxis.setLabelCount(4, true);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the totals row, with quantity, paid and sales text views.
     */
    public static final class SummaryViewHolder extends RecyclerView.ViewHolder {
        public final TextView qtyText;
        public final TextView paidText;
        public final TextView saleText;

        public SummaryViewHolder(View itemView) {
            super(itemView);
            qtyText = itemView.findViewById(R.id.report_line_item_qty);
            paidText = itemView.findViewById(R.id.report_line_item_paid);
            saleText = itemView.findViewById(R.id.report_line_item_sale);
        }
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for a period row. rowView takes the alternating background and the four text views
     * take date, count, paid and sales.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final View rowView;
        public final TextView dateText;
        public final TextView qtyText;
        public final TextView paidText;
        public final TextView saleText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            rowView = itemView.findViewById(R.id.report_line_item);
            dateText = itemView.findViewById(R.id.report_line_item_date);
            qtyText = itemView.findViewById(R.id.report_line_item_qty);
            paidText = itemView.findViewById(R.id.report_line_item_paid);
            saleText = itemView.findViewById(R.id.report_line_item_sale);
        }
    }
}
