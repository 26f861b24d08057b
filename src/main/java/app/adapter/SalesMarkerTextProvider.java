/*
 * Supplies the text for the line chart's marker. The text is the sales amount of the report entry
 * under the highlighted point, formatted with the owning adapter's currency.
 */
package app.adapter;

import com.github.mikephil.charting.data.Entry;
import com.cyveria.invoice.model.ReportLineData;
import com.cyveria.invoice.view.LineChartMarkerView;

import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class SalesMarkerTextProvider implements LineChartMarkerView.OnTextShowListener
{
    public final ReportLineAdapter owner;
    public final List reportLines;

    public SalesMarkerTextProvider(ReportLineAdapter owner, ArrayList reportLines)
    {
        this.owner = owner;
        this.reportLines = reportLines;
    }

    @Override
    public final String onTextShow(Entry entry)
    {
        // Truncates x to an index; indices outside the list yield empty marker text.
        int index = (int) entry.getX();
        if (index >= 0 && index < reportLines.size())
        {
            // formatDecimal first turns the sales value into a decimal string, and formatAmount
            // then adds the currency. owner.currency is read at display time, so a currency change
            // shows on the next marker.
            String money = ViewUtils.formatDecimal(((ReportLineData) reportLines.get(index)).getMoneySales());
            return ViewUtils.formatAmount(1, owner.currency, money);
        }
        return "";
    }
}
