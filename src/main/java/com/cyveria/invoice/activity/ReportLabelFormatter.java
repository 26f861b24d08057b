/*
 * Turns an x-axis value into a label by truncating it to an index into items, so 2.7 reads
 * items[2]. A value outside the list gives an empty label instead of throwing.
 */
package com.cyveria.invoice.activity;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.cyveria.invoice.model.ReportLineData;

import java.util.List;

public final class ReportLabelFormatter extends ValueFormatter {
    public final List items;

    public ReportLabelFormatter(List items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        if (index >= 0 && index < items.size()) {
            ReportLineData line = (ReportLineData) items.get(index);
            return line.getTimeName();
        }
        return "";
    }
}
