/*
 * Shows tax entries in a RecyclerView, one "name(percent)" text per tax. It uses the same row
 * layout as the payment and terms lists. setTaxes copies the given list and redraws all rows. The
 * bullet dot appears only when there is more than one tax.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import com.cyveria.invoice.model.Tax;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

public final class TaxListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The adapter's own copy; setTaxes replaces its contents and does not keep the caller's list.
     */
    public final ArrayList<Tax> taxes = new ArrayList<>();

    public final void setTaxes(List<Tax> list)
    {
        taxes.clear();
        // A null list leaves the adapter empty.
        if (list != null)
        {
            taxes.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount()
    {
        return taxes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TaxViewHolder taxViewHolder = (TaxViewHolder) holder;
        Tax tax = taxes.get(position);
        // The dot depends on the list size, not the position: one tax shows no dot, and two or
        // more show a dot on every row.
        if (taxes.size() <= 1)
        {
            taxViewHolder.dotView.setVisibility(View.GONE);
        }
        else
        {
            taxViewHolder.dotView.setVisibility(View.VISIBLE);
        }
        // The name and the formatted percent are joined with no space, so a tax named "VAT" reads
        // "VAT(", then the percent, then ")".
        taxViewHolder.nameText.setText(tax.getName() + "(" + ViewUtils.formatAmount(4, null, tax.getPercent()) + ")");
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Shares item_terms_input_list with the payment and terms adapters.
        return new TaxViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terms_input_list, parent, false));
    }

    public static final class TaxViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView nameText;
        public final View dotView;

        public TaxViewHolder(View itemView)
        {
            super(itemView);
            nameText = itemView.findViewById(R.id.input_invoice_terms_text);
            dotView = itemView.findViewById(R.id.input_invoice_terms_dot);
        }
    }
}
