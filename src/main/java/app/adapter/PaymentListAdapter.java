/*
 * Shows payment detail lines in a RecyclerView, one text per payment. It uses the same row layout
 * as the tax and terms lists. setPayments copies the given list into the adapter's own list and
 * redraws all rows. The bullet dot appears only when there is more than one entry.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.model.Payment;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

public final class PaymentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * This list is owned by the adapter; changing the list passed to setPayments has no effect on
     * it afterwards.
     */
    public final ArrayList<Payment> payments = new ArrayList<>();

    public final void setPayments(List<Payment> list)
    {
        payments.clear();
        // A null list clears the payments.
        if (list != null)
        {
            payments.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount()
    {
        return payments.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
        Payment payment = payments.get(position);
        // A single payment shows no dot, and with two or more, every row shows one. Because this
        // depends on list size and not on position, all rows need rebinding when the size changes,
        // which notifyDataSetChanged in setPayments provides.
        if (payments.size() <= 1)
        {
            paymentViewHolder.dotView.setVisibility(View.GONE);
        }
        else
        {
            paymentViewHolder.dotView.setVisibility(View.VISIBLE);
        }
        paymentViewHolder.detailText.setText(payment.getDetail());
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Reuses item_terms_input_list; only its text view and dot are bound.
        return new PaymentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_terms_input_list, parent, false));
    }

    public static final class PaymentViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView detailText;
        public final View dotView;

        public PaymentViewHolder(View itemView)
        {
            super(itemView);
            detailText = itemView.findViewById(R.id.input_invoice_terms_text);
            dotView = itemView.findViewById(R.id.input_invoice_terms_dot);
        }
    }
}
