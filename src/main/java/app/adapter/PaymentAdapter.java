/*
 * Shows payment entries, each with a checkbox and an action icon, and tracks checked rows by
 * adapter position in selectedPositions. Each bind wires three listeners: on the icon, on the row
 * container and on the checkbox. The checkbox's change listener keeps selectedPositions in step
 * with the box.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.model.Payment;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public final class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {

    /**
     * When true, the checkbox is hidden and the "more" icon is shown. When false, the checkbox and
     * the edit icon are shown.
     */
    public final boolean isSelectMode;

    public final ArrayList<Payment> payments;

    /**
     * Holds the adapter positions of checked rows, not the payments themselves. It holds no
     * duplicates because the change listener adds a position only if it is missing.
     */
    public final ArrayList<Integer> selectedPositions;

    /**
     * Marker type. The listeners do nothing while it is null, and the row click casts it to
     * InputPaymentAdapterCallback.
     */
    public PaymentListener listener;

    public interface PaymentListener {
    }

    public static final class PaymentViewHolder extends RecyclerView.ViewHolder {

        public final CheckBox checkBox;

        public final ImageView moreIcon;

        public final TextView detailText;

        public final View container;


        public PaymentViewHolder(final View view) {
            super(view);
            container = view.findViewById(R.id.terms_item);
            checkBox = view.findViewById(R.id.terms_checkbox);
            detailText = view.findViewById(R.id.terms_msg);
            moreIcon = view.findViewById(R.id.terms_more);
        }
    }

    public PaymentAdapter(final boolean isSelectMode) {
        payments = new ArrayList();
        selectedPositions = new ArrayList();
        this.isSelectMode = isSelectMode;
    }

    @Override
    public final int getItemCount() {
        return payments.size();
    }

    @Override
    public final void onBindViewHolder(final PaymentViewHolder holder, final int position) {
        Payment payment = payments.get(position);
        holder.detailText.setText(payment.getDetail());
        if (isSelectMode) {
            holder.checkBox.setVisibility(View.GONE);
            holder.moreIcon.setImageResource(R.drawable.ic_more_black);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.moreIcon.setImageResource(R.drawable.ic_input_edit);
        }
        holder.moreIcon.setOnClickListener(new PaymentClickListener(this, payment, position));
        View.OnClickListener containerListener = new PaymentCheckClickListener(this, payment, position, holder);
        holder.container.setOnClickListener(containerListener);
        // The new change listener is attached before setChecked. Otherwise the previous binding's
        // listener would add or remove its old position when the recycled box changes state.
        holder.checkBox.setOnCheckedChangeListener(new PaymentCheckChangeListener(this, position));
        // Restores the box from selectedPositions. The freshly attached listener then finds the
        // list already matching and leaves it unchanged.
        holder.checkBox.setChecked(selectedPositions.contains(position));
    }

    @Override
    public final PaymentViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_terms_list, parent, false);
        return new PaymentViewHolder(view);
    }
}
