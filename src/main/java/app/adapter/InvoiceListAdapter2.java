/*
 * RecyclerView adapter that shows invoices as cards with client, total, name, creation date and
 * status. setInvoices replaces the backing list, either by a full refresh or by a DiffUtil diff
 * keyed on create time, and onBindViewHolder reads rows from that list by position. Each bind
 * attaches fresh click, long-click and status-click listeners that receive this adapter and the
 * row's invoice.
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
import com.cyveria.invoice.model.Invoice;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

public final class InvoiceListAdapter2 extends RecyclerView.Adapter {

    /**
     * Rows shown by the adapter; setInvoices copies the caller's elements into it rather than
     * keeping the caller's list.
     */
    public final ArrayList<Invoice> invoices = new ArrayList<>();
    public OnInvoiceClickListener listener;

    public interface OnInvoiceClickListener {
    }

    public void setInvoices(List<Invoice> invoices) {
        // Null or empty input skips diffing and clears everything with one full refresh.
        if (invoices == null || invoices.size() == 0) {
            this.invoices.clear();
            notifyDataSetChanged();
        } else {
            // The diff is computed against a snapshot of the current rows before they are
            // replaced, then dispatched so only changed positions are notified.
            final DiffUtil.DiffResult result = DiffUtil.calculateDiff(new InvoiceDiffCallback(new ArrayList<>(this.invoices), invoices));
            this.invoices.clear();
            this.invoices.addAll(invoices);
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InvoiceViewHolder(InstallerVersionExtractor.inflateLayout(parent, R.layout.item_invoice_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final InvoiceViewHolder holder = (InvoiceViewHolder) viewHolder;
        final Invoice invoice = invoices.get(position);

        // TextUtils.isEmpty covers both null and empty names, which fall back to the
        // unknown-client text.
        if (!TextUtils.isEmpty(invoice.getClientName())) {
            holder.clientNameText.setText(invoice.getClientName());
        } else {
            holder.clientNameText.setText(R.string.unknown_client);
        }
        // The total is formatted with a CurrencyData filled from the invoice itself.
        CurrencyData cd = new CurrencyData();
        cd.copy(invoice);
        holder.totalText.setText(ViewUtils.formatAmount(1, cd,
                invoice.getTotal()));

        holder.nameText.setText(invoice.getName());
        holder.createDateText.setText(InvoiceManager.getInstance().formatDate(invoice.getCreateDate()));
        InvoiceManager.showInvoiceStatus(holder.statusText, holder.dueDayText, invoice);

        // Listeners are recreated on every bind because holders are recycled; the status listener
        // also receives the position captured at bind time.
        holder.itemLayout.setOnClickListener(new InvoiceCardClickListener(this, invoice));
        holder.itemLayout.setOnLongClickListener(new InvoiceCardLongClickListener(this, invoice));
        holder.statusText.setOnClickListener(new InvoiceStatusClickListener(this, invoice, position));
    }

    @Override
    public int getItemCount() {
        return invoices.size();
    }

    public static final class InvoiceViewHolder extends RecyclerView.ViewHolder {

        public final View itemLayout;
        public final TextView clientNameText;
        public final TextView totalText;
        public final TextView nameText;
        public final TextView createDateText;
        public final TextView dueDayText;
        public final TextView statusText;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.invoice_item);
            this.clientNameText = itemView.findViewById(R.id.invoice_client_name);
            this.totalText = itemView.findViewById(R.id.invoice_total);
            this.nameText = itemView.findViewById(R.id.invoice_name);
            this.createDateText = itemView.findViewById(R.id.invoice_create_date);
            this.dueDayText = itemView.findViewById(R.id.invoice_due_day);
            this.statusText = itemView.findViewById(R.id.invoice_status);
        }
    }
}
