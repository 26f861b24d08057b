/*
 * RecyclerView adapter for the pie-style report list. Each row shows one entry's share of the
 * total as a percentage label and a coloured progress bar, along with a count and an amount in the
 * current currency. updateData replaces the rows with a DiffUtil result, or clears them when no
 * data is given, and it copies the currency in first so that rebound rows use it.
 */
package app.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.ReportPieData;
import com.cyveria.invoice.view.RoundCornersBar;

import app.util.ViewUtils;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class ReportPieAdapter extends RecyclerView.Adapter {
    public final ArrayList<ReportPieData> items = new ArrayList<>();
    /**
     * Formats the percentage with grouping and exactly one decimal place.
     */
    public final DecimalFormat numberFormat = new DecimalFormat("###,###,##0.0");
    public final CurrencyData currency = new CurrencyData();

    public final void updateData(List<ReportPieData> newItems, CurrencyData currencyData) {
        // The currency is copied in before any update is sent, so rows rebound by the diff already
        // use it.
        currency.copy(currencyData);
        if (newItems != null && newItems.size() != 0) {
            // The diff is calculated against the old items before they are cleared. Clearing first
            // would make every row look newly inserted.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ReportPieDiffCallback(items, newItems));
            items.clear();
            items.addAll(newItems);
            diffResult.dispatchUpdatesTo(this);
        } else {
            items.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder0, int position) {
        PieViewHolder holder = (PieViewHolder) holder0;
        ReportPieData item = items.get(position);
        // A type 1 entry with no name shows the unknown-client text.
        if (item.getType() == 1 && TextUtils.isEmpty(item.getName())) {
            holder.nameText.setText(R.string.unknown_client);
        } else {
            holder.nameText.setText(item.getName());
        }

        double percent = 0.0;
        // Share of the total as a percentage, for example 30 of 80 gives 37.5. A zero total gives
        // 0 instead of a division by zero.
        if (item.getMoneyTotal() != 0.0) {
            percent = (item.getMoney() / item.getMoneyTotal()) * 100.0;
        }

        String numberStr = numberFormat.format(percent);
        // A full share is shown as "100%" rather than "100.0%".
        if (TextUtils.equals("100.0", numberStr)) {
            numberStr = "100";
        }

        holder.percentText.setText(numberStr + "%");
        // The entry's colour string is parsed with Color.parseColor, which throws for a string it
        // cannot parse. The colour is used for the label background and the bar, and a lighter
        // form from ResManager is used behind the bar.
        int tagColor = Color.parseColor(item.getColor());
        holder.percentText.setBackgroundColor(tagColor);
        RoundCornersBar progress = holder.progressBar;
        progress.setProgressPrimaryColor(tagColor);
        progress.setProgressBgColor(ResManager.toAlphaColor(tagColor));
        // The bar takes the percentage cut to a whole number, so 37.5 sets progress 37.
        progress.setProgress((int) percent);

        // Type 1 entries show their count as a whole number next to the invoice label. Other types
        // pass the count through the decimal and amount formatters with no currency.
        if (item.getType() == 1) {
            String prefix = App.instance.getResources().getString(R.string.vip_invoice);
            StringBuilder sb = new StringBuilder();
            sb.append(prefix);
            sb.append(": ");
            sb.append((int) item.getCount());
            holder.qtyText.setText(sb.toString());
        } else {
            String qtyLabel = App.instance.getResources().getString(R.string.template_item_qty);
            StringBuilder sb = new StringBuilder();
            sb.append(qtyLabel);
            sb.append(": ");
            double count = item.getCount();
            String qtyValue = ViewUtils.formatAmount(0, null, ViewUtils.formatDecimal(Double.valueOf(count)));
            sb.append(qtyValue);
            holder.qtyText.setText(sb.toString());
        }

        double money = item.getMoney();
        String moneyText = ViewUtils.formatDecimal(Double.valueOf(money));
        String amount = ViewUtils.formatAmount(1, currency, moneyText);
        holder.moneyText.setText(amount);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_report_list, parent, false);
        return new PieViewHolder(view);
    }

    public static final class PieViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView percentText;
        public final TextView moneyText;
        public final TextView qtyText;
        public final RoundCornersBar progressBar;

        public PieViewHolder(View itemView) {
            super(itemView);
            View reportItem = itemView.findViewById(R.id.report_item);
            nameText = itemView.findViewById(R.id.report_item_name);
            percentText = itemView.findViewById(R.id.report_item_percent_text);
            moneyText = itemView.findViewById(R.id.report_item_money);
            qtyText = itemView.findViewById(R.id.report_item_qty);
            progressBar = itemView.findViewById(R.id.report_item_bar);
        }
    }
}
