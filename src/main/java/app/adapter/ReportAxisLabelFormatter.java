package app.adapter;

import app.chart.AxisLabelFormatter;
import com.cyveria.invoice.model.ReportLineData;

import java.util.ArrayList;
import java.util.List;

public final class ReportAxisLabelFormatter implements AxisLabelFormatter
{
    public final List reportLines;

    public ReportAxisLabelFormatter(ArrayList reportLines)
    {
        this.reportLines = reportLines;
    }

    @Override
    public final String getLabel(float value)
    {
        // The axis value is truncated to an index, so 2.7 reads entry 2. Values outside the list
        // get an empty label.
        int index = (int) value;
        if (index >= 0 && index < reportLines.size())
        {
            return ((ReportLineData) reportLines.get(index)).getTimeName();
        }
        return "";
    }
}
