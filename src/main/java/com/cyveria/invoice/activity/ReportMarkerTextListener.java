/*
 * Supplies the chart marker text for a touched entry. Its x value is truncated to an index into
 * items. That point's sales are formatted as a decimal, then as an amount in the activity's
 * currency. An entry outside the list shows an empty string.
 */
package com.cyveria.invoice.activity;

import com.github.mikephil.charting.data.Entry;
import app.util.ViewUtils;
import com.cyveria.invoice.model.ReportLineData;
import com.cyveria.invoice.view.LineChartMarkerView;

import java.util.List;

public final class ReportMarkerTextListener implements LineChartMarkerView.OnTextShowListener {
    public final List items;
    public final ReportActivity activity;

    public ReportMarkerTextListener(ReportActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public String onTextShow(Entry entry) {
        int index = (int) entry.getX();
        if (index >= 0 && index < items.size()) {
            ReportLineData item = ((ReportLineData) items.get(index));
            String sales = ViewUtils.formatDecimal(item.getMoneySales());
            return ViewUtils.formatAmount(1, activity.currencyData, sales);
        }
        return "";
    }
}
