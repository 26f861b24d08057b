/*
 * Updates the sales-trend date caption as the chart's visible range moves. The first visible x
 * value picks an item, and the caption reads that item's time name, then " - ", then an end item
 * chosen by rangeType. activity.timeStamp holds the last start day, so the caption is rebuilt only
 * when the start changes.
 */
package com.cyveria.invoice.activity;

import com.github.mikephil.charting.components.XAxis;
import com.cyveria.invoice.model.ReportLineData;

import java.util.List;

public final class ReportXAxisFormatter implements XAxis.OnVisibleRangeListener {
    public final List items;
    public final ReportActivity activity;

    public ReportXAxisFormatter(ReportActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onVisibleRangeStart(float value) {
        int index = (int) value;
        // An out-of-range value returns early and leaves timeStamp as it was.
        if (index < 0 || items.size() <= index) {
            return;
        }
        ReportLineData line = (ReportLineData) items.get(index);
        long dayStart = line.getDayStart();
        if (activity.timeStamp != dayStart) {
            String timeName = line.getTimeName();
            if (activity.rangeType == 0
                    || activity.rangeType == 1
                    || activity.rangeType == 2
                    || activity.rangeType == 5) {
                // For range types 0, 1, 2 and 5, the end is always the last item.
                ReportLineData lineEnd = (ReportLineData) items.get(items.size() - 1);
                activity.salesTrendingDateText.setText(timeName + " - " + lineEnd.getTimeName());
            } else if (activity.rangeType == 3
                    || activity.rangeType == 4
                    || activity.rangeType == 6
                    || activity.rangeType == 7) {
                // Uses a 30-item window that stops at the last item. With 60 items, a start of 10
                // ends at 39, and a start of 50 is clamped to 59.
                int indexEnd = index + 30 - 1;
                if (indexEnd > items.size() - 1) {
                    indexEnd = items.size() - 1;
                }
                ReportLineData lineEnd = (ReportLineData) items.get(indexEnd);
                activity.salesTrendingDateText.setText(timeName + " - " + lineEnd.getTimeName());
            } else {
                // Other range types use the 30-item window only when the list has more than 30
                // items, and otherwise end at the last item.
                if (items.size() > 30) {
                    int indexEnd = index + 30 - 1;
                    if (indexEnd > items.size() - 1) {
                        indexEnd = items.size() - 1;
                    }
                    ReportLineData lineEnd = (ReportLineData) items.get(indexEnd);
                    activity.salesTrendingDateText.setText(timeName + " - " + lineEnd.getTimeName());
                } else {
                    ReportLineData lineEnd = (ReportLineData) items.get(items.size() - 1);
                    activity.salesTrendingDateText.setText(timeName + " - " + lineEnd.getTimeName());
                }
            }
        }

        // Stored even when it is unchanged, so the next call compares against the latest start.
        activity.timeStamp = dayStart;
    }
}
