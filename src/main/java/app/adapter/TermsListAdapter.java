/*
 * Shows invoice terms in a RecyclerView, one content text per entry. setTerms copies the given
 * list into the adapter's own list and redraws every row. A bullet dot marks each row only when
 * there are at least two terms. It uses the same row layout as the payment and tax lists.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.model.Terms;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

public final class TermsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Owned by the adapter; setTerms clears it and then copies the caller's elements in.
     */
    public final ArrayList<Terms> terms = new ArrayList<>();

    public final void setTerms(List<Terms> list)
    {
        terms.clear();
        // A null list leaves no terms, and notifyDataSetChanged still runs.
        if (list != null)
        {
            terms.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount()
    {
        return terms.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        TermsViewHolder termsViewHolder = (TermsViewHolder) holder;
        Terms term = terms.get(position);
        // Because the dot depends on the list size, a size change must rebind every row, which the
        // full refresh in setTerms does.
        if (terms.size() <= 1)
        {
            termsViewHolder.dotView.setVisibility(View.GONE);
        }
        else
        {
            termsViewHolder.dotView.setVisibility(View.VISIBLE);
        }
        // Only the term's content is displayed; other fields of Terms are not used here.
        termsViewHolder.contentText.setText(term.getContent());
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflates the same row layout as PaymentListAdapter and TaxListAdapter.
        return new TermsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terms_input_list, parent, false));
    }

    public static final class TermsViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView contentText;
        public final View dotView;

        public TermsViewHolder(View itemView)
        {
            super(itemView);
            contentText = itemView.findViewById(R.id.input_invoice_terms_text);
            dotView = itemView.findViewById(R.id.input_invoice_terms_dot);
        }
    }
}
