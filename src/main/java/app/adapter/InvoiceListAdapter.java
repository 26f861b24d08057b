/*
 * Shows estimates as cards, binding client name, formatted total, name, creation date and status
 * from each Estimate. Each bind attaches three listeners built with this adapter.
 * EstimateClickListener and EstimateLongClickListener go on the card, and
 * EstimateStatusClickListener goes on the status label; all of them reach the host through
 * listener. setEstimates replaces the contents and dispatches a DiffUtil result, or a full refresh
 * when the new list is empty.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.CurrencyData;
import com.cyveria.invoice.model.Estimate;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

public final class InvoiceListAdapter extends RecyclerView.Adapter {

    /**
     * Holds what is displayed; replacing it through setEstimates keeps notifications matched to
     * the contents.
     */
    public final ArrayList<Estimate> estimates = new ArrayList<>();
    public InvoiceListener listener;

    public InvoiceListAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_invoice_list, parent, false);
        return new InvoiceViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        InvoiceViewHolder holder = (InvoiceViewHolder) viewHolder;
        Estimate estimate = estimates.get(position);
        // A null or empty client name shows the unknown-client string instead.
        if (!TextUtils.isEmpty(estimate.getClientName())) {
            holder.clientName.setText(estimate.getClientName());
        } else {
            holder.clientName.setText(R.string.unknown_client);
        }
        // Currency settings are copied from the estimate, so each total is formatted in that
        // estimate's own currency.
        CurrencyData currencyData = new CurrencyData();
        currencyData.copy(estimate);
        holder.total.setText(ViewUtils.formatAmount(1, currencyData, estimate.getTotal()));
        String estimateName = estimate.getName();
		holder.name.setText(estimateName);
        String result = InvoiceManager.getInstance().formatDate(estimate.getCreateDate());
        holder.createDate.setText(result);
        // A single call fills both the status and dueDay views from the estimate.
        InvoiceManager.showEstimateStatus(holder.status, holder.dueDay, estimate);
        EstimateClickListener clickListener =
                new EstimateClickListener(this, estimate);
        holder.invoiceItem.setOnClickListener(clickListener);
        EstimateLongClickListener longClickListener =
                new EstimateLongClickListener(this, estimate);
        holder.invoiceItem.setOnLongClickListener(longClickListener);
        EstimateStatusClickListener statusClickListener =
                new EstimateStatusClickListener(this, estimate, position);
        // The position is captured at bind time and passed on to the status dialog's result
        // handler.
        holder.status.setOnClickListener(statusClickListener);
    }

    @Override
    public int getItemCount() {
        return estimates.size();
    }

    public void setEstimates(final List<Estimate> list) {
        // The old items are copied before the list is cleared, so the diff runs against what was
        // displayed and removals are dispatched along with insertions.
        final ArrayList<Estimate> oldList = new ArrayList<>(estimates);
        estimates.clear();
        // For a null or empty list the adapter has already been cleared, so a full refresh
        // replaces the diff.
        if (list != null && list.size() != 0) {
            // The diff is computed by EstimateDiffCallback between the copied old items and the
            // new list, before the new items are added.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new EstimateDiffCallback(oldList, list));
            estimates.addAll(list);
            // Dispatch comes after addAll, so the adapter's count already matches the new list
            // when RecyclerView applies the updates.
            diffResult.dispatchUpdatesTo(this);
        } else {
            notifyDataSetChanged();
        }
    }

    public interface InvoiceListener {
    }

    public static final class InvoiceViewHolder extends RecyclerView.ViewHolder {

        public final View invoiceItem;

        public final TextView clientName;
        public final TextView total;
        public final TextView name;
        public final TextView createDate;
        public final TextView dueDay;
        public final TextView status;

        public InvoiceViewHolder(View v) {
            super(v);
            this.invoiceItem = v.findViewById(R.id.invoice_item);
            this.clientName = (TextView) v.findViewById(R.id.invoice_client_name);
            this.total = (TextView) v.findViewById(R.id.invoice_total);
            this.name = (TextView) v.findViewById(R.id.invoice_name);
            this.createDate = (TextView) v.findViewById(R.id.invoice_create_date);
            this.dueDay = (TextView) v.findViewById(R.id.invoice_due_day);
            this.status = (TextView) v.findViewById(R.id.invoice_status);
        }
    }
}
