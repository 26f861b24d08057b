/*
 * RecyclerView adapter for a report breakdown: a summary header with the total count and sales,
 * one row per pie entry with its share as percent text and a colored bar, and an empty footer.
 * setData stores the totals and report type, wraps the entries with placeholder header and footer
 * entries, and diffs the result against the current rows. getItemViewType and onCreateViewHolder
 * agree on the type codes 0 for header, 1 for entry and 2 for footer, chosen purely by position.
 */
package app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import com.cyveria.invoice.App;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.ReportPieData;
import com.cyveria.invoice.view.RoundCornersBar;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class ReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the placeholder header at index 0 and the placeholder footer at the last index, around
     * the real entries.
     */
    public final ArrayList<ReportPieData> items = new ArrayList<>();

    public final CurrencyData totalCurrency = new CurrencyData();
    public double totalCount = 0L;
    public double totalMoney = 0L;
    public int reportType = 0;
    /**
     * Grouped pattern with exactly one decimal, so 12.5 becomes 12.5 and 1234.56 becomes 1,234.6.
     */
    public final DecimalFormat amountFormat = new DecimalFormat("###,###,##0.0");

    public void setData(List<ReportPieData> items, CurrencyData currency,
                        double count, double money, int reportType) {
        if (items == null) {
            items = new ArrayList<>();
        }
        this.totalCurrency.copy(currency);
        this.totalCount = count;
        this.totalMoney = money;
        this.reportType = reportType;

        // Empty entries stand for the header row and the footer row
        ReportPieData topData = new ReportPieData();
        ReportPieData bottomData = new ReportPieData();
        // Inserts into the caller's list itself when it is non-null, so three entries become five
        // rows: header at 0, entries at 1 to 3, footer at 4.
        items.add(0, topData);
        items.add(bottomData);

        // The diff must run before clear() because the callback is handed this.items itself, not a
        // copy.
        final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ReportPieDiffCallback2(this.items, items));
        this.items.clear();
        this.items.addAll(items);
        result.dispatchUpdatesTo(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type codes must match getItemViewType: 0 header, 2 footer, anything else an entry row.
        if (viewType == 0) {
            return new TopViewHolder(InstallerVersionExtractor.inflateLayout(parent, R.layout.item_report_pie_top, parent, false));
        } else if (viewType == 2) {
            return new FooterViewHolder(InstallerVersionExtractor.inflateLayout(parent, R.layout.item_report_holder_bottom, parent, false));
        } else {
            return new ItemViewHolder(InstallerVersionExtractor.inflateLayout(parent, R.layout.item_report_pie_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            TopViewHolder topViewHolder = (TopViewHolder) holder;
            // Report type 1 counts invoices, shown as an int that truncates, so 3.9 shows as 3;
            // other types show a decimal quantity.
            if (reportType == 1) {
                topViewHolder.titleText.setText(R.string.report_total_invoice);
                topViewHolder.valueText.setText(((int) totalCount) + "");
            } else {
                topViewHolder.titleText.setText(R.string.report_total_qty);
                topViewHolder.valueText.setText(ViewUtils.formatAmount(0,
                        null, ViewUtils.formatDecimal(totalCount)));
            }
            topViewHolder.salesText.setText(ViewUtils.formatAmount(1,
                    totalCurrency, ViewUtils.formatDecimal(totalMoney)));
        } else if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ReportPieData itemData = items.get(position);
            // Only type 1 entries fall back to the unknown-client text for a missing name.
            if (itemData.getType() == 1 && TextUtils.isEmpty(itemData.getName())) {
                itemViewHolder.nameText.setText(R.string.unknown_client);
            } else {
                itemViewHolder.nameText.setText(itemData.getName());
            }
            double percent = 0d;
            // A zero total leaves the share at 0 instead of dividing by zero; for example 25 of
            // 200 gives 12.5.
            if (itemData.getMoneyTotal() != 0d) {
                percent = itemData.getMoney() / itemData.getMoneyTotal() * 100;
            }

            String text = amountFormat.format(percent);
            // Any share that rounds to one decimal as 100.0 is shown as 100, so 99.96 also
            // displays 100%.
            if (TextUtils.equals("100.0", text)) {
                text = "100";
            }
            itemViewHolder.percentText.setText(text + "%");
            // The entry color must be a string Color.parseColor accepts, or it throws; the same
            // color fills the percent label and the bar, with ResManager.toAlphaColor of it as the
            // bar background.
            final int itemColor = Color.parseColor(itemData.getColor());
            itemViewHolder.percentText.setBackgroundColor(itemColor);
            itemViewHolder.progressBar.setProgressPrimaryColor(itemColor);
            itemViewHolder.progressBar.setProgressBgColor(ResManager.toAlphaColor(itemColor));
            // Progress takes the truncated share, so 12.5 becomes 12.
            itemViewHolder.progressBar.setProgress((int) percent);

            if (itemData.getType() == 1) {
                itemViewHolder.qtyText.setText(App.instance.getResources().getString(R.string.vip_invoice) + ": " + ((int)(itemData.getCount())));
            } else {
                itemViewHolder.qtyText.setText(App.instance.getResources().getString(R.string.template_item_qty) +
                        ": " + ViewUtils.formatAmount(0, null, ViewUtils.formatDecimal(itemData.getCount())));
            }
            itemViewHolder.moneyText.setText(ViewUtils.formatAmount(1,
                    totalCurrency, ViewUtils.formatDecimal(itemData.getMoney())));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Chosen by position alone: first row header, last row footer; setData always adds both,
        // so any data set yields at least two rows.
        if (position == 0) {
            return 0;
        } else if (position == items.size() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    public static final class TopViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView valueText;
        public final TextView salesText;

        public TopViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.report_total_left_title);
            this.valueText = itemView.findViewById(R.id.report_total_left_text);
            this.salesText = itemView.findViewById(R.id.report_total_sales_text);
        }
    }

    /**
     * The footer binds no data; onBindViewHolder skips it.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView percentText;
        public final TextView moneyText;
        public final TextView qtyText;
        public final RoundCornersBar progressBar;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.report_item);
            this.nameText = itemView.findViewById(R.id.report_item_name);
            this.percentText = itemView.findViewById(R.id.report_item_percent_text);
            this.moneyText = itemView.findViewById(R.id.report_item_money);
            this.qtyText = itemView.findViewById(R.id.report_item_qty);
            this.progressBar = itemView.findViewById(R.id.report_item_bar);
        }
    }
}
