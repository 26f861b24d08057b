/*
 * Reacts to the chart's first visible x value. It maps that value to a ReportLineData entry and
 * writes a "start - end" label into the chart holder's date text. The end entry depends on the
 * owning ReportLineAdapter's filterType and on the list size. The holder's timestamp field
 * remembers the last start day, so repeated calls for the same day leave the text alone.
 */
package app.adapter;

import com.github.mikephil.charting.components.XAxis;
import com.cyveria.invoice.model.ReportLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * Updates the date-range text above the chart from the first visible x value.
 */
public final class ReportXAxisFormatter implements XAxis.OnVisibleRangeListener
{
    public final ReportLineAdapter owner;
    /**
     * A raw list shared with the chart; every element must be a ReportLineData.
     */
    public final List reportLines;
    public final ReportLineAdapter.ChartViewHolder labelHolder;

    public ReportXAxisFormatter(ReportLineAdapter owner, ArrayList reportLines, ReportLineAdapter.ChartViewHolder labelHolder)
    {
        this.owner = owner;
        this.reportLines = reportLines;
        this.labelHolder = labelHolder;
    }

    @Override
    public final void onVisibleRangeStart(float value)
    {
        // Truncation maps 12.6 to entry 12. Negative values and values past the end leave both the
        // label and the stored timestamp unchanged.
        int index = (int) value;
        if (index >= 0 && reportLines.size() > index)
        {
            ReportLineData lineData = (ReportLineData) reportLines.get(index);
            long timestamp = lineData.getDayStart();
            // The range label is only rebuilt when the first visible day changes
            if (labelHolder.timestamp != timestamp)
            {
                String timeName = lineData.getTimeName();
                int filterType = owner.filterType;
                // Filter types 0, 1, 2 and 5 label the span from the first visible entry to the
                // last entry in the list.
                if (filterType != 0 && filterType != 1 && filterType != 2 && filterType != 5)
                {
                    if (filterType == 3 || filterType == 4 || filterType == 6 || filterType == 7)
                    {
                        // Types 3, 4, 6 and 7 cover 30 entries from the start, capped at the last
                        // entry. For example, with 50 entries and a start of 40, an end of 69 is
                        // cut to 49.
                        int end = index + 30 - 1;
                        if (end > reportLines.size() - 1)
                        {
                            end = reportLines.size() - 1;
                        }
                        ReportLineData endData = (ReportLineData) reportLines.get(end);
                        labelHolder.dateText.setText(timeName + " - " + endData.getTimeName());
                    }
                    else if (reportLines.size() > 30)
                    {
                        // Any other filter type uses the same 30-entry window when the list holds
                        // more than 30 entries.
                        int end = index + 30 - 1;
                        if (end > reportLines.size() - 1)
                        {
                            end = reportLines.size() - 1;
                        }
                        ReportLineData endData = (ReportLineData) reportLines.get(end);
                        labelHolder.dateText.setText(timeName + " - " + endData.getTimeName());
                    }
                    else
                    {
                        // With 30 entries or fewer, the label runs to the last entry; for example,
                        // 20 entries give the first visible entry through entry 19.
                        ReportLineData lastData = (ReportLineData) reportLines.get(reportLines.size() - 1);
                        labelHolder.dateText.setText(timeName + " - " + lastData.getTimeName());
                    }
                }
                else
                {
                    ReportLineData lastData = (ReportLineData) reportLines.get(reportLines.size() - 1);
                    labelHolder.dateText.setText(timeName + " - " + lastData.getTimeName());
                }
            }
            // Stored after every in-range call, so the next call for the same day skips the
            // rebuild.
            labelHolder.timestamp = timestamp;
        }
    }
}
