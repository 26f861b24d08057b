/*
 * Turns chart axis values into time labels by using each value as an index into the report lines.
 */
package app.adapter;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.cyveria.invoice.model.ReportLineData;

import java.util.ArrayList;
import java.util.List;

public final class ReportAxisLabelFormatter extends ValueFormatter
{
    /**
     * A raw list; every element must be a ReportLineData, or the cast in getFormattedValue fails.
     */
    public final List reportLines;

    public ReportAxisLabelFormatter(ArrayList reportLines)
    {
        this.reportLines = reportLines;
    }

    @Override
    public final String getFormattedValue(float value)
    {
        // The cast truncates toward zero, so 2.9 gives 2 and -0.5 gives 0. Indices outside the
        // list get an empty label.
        int index = (int) value;
        if (index >= 0 && index < reportLines.size())
        {
            return ((ReportLineData) reportLines.get(index)).getTimeName();
        }
        return "";
    }
}
