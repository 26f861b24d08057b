/*
 * RecyclerView adapter listing taxes as name(percent) rows, each with a checkbox, an action icon
 * and a clickable body. Checked state lives in checkedPositions, keyed by adapter position, and is
 * restored on every bind; row clicks, icon clicks and checkbox changes go to listener objects that
 * receive this adapter and the row position.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import com.cyveria.invoice.model.Tax;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public final class TaxListAdapter2 extends RecyclerView.Adapter {
    public final ArrayList<Tax> taxes = new ArrayList<>();
    /**
     * Stores positions, not taxes, so entries refer to rows by index; contains compares boxed
     * Integer values by equality.
     */
    public final ArrayList<Integer> checkedPositions = new ArrayList<>();
    public final boolean compactMode;
    public OnTaxClickListener listener;

    public interface OnTaxClickListener {
    }

    public TaxListAdapter2(boolean compactMode) {
        this.compactMode = compactMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaxViewHolder(InstallerVersionExtractor.inflateLayout(parent, R.layout.item_terms_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final TaxViewHolder holder = (TaxViewHolder) viewHolder;
        final Tax tax = taxes.get(position);
        // The percent is formatted by ViewUtils.formatAmount without a currency.
        holder.messageText.setText(tax.getName() + "(" + ViewUtils.formatAmount(4, null, tax.getPercent()) + ")");

        // Compact mode hides the checkbox and shows a more icon; otherwise the checkbox is visible
        // and the icon is an edit icon.
        if (compactMode) {
            holder.checkBox.setVisibility(View.GONE);
            holder.moreButton.setImageResource(R.drawable.ic_more_black);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.moreButton.setImageResource(R.drawable.ic_input_edit);
        }

        holder.moreButton.setOnClickListener(new TaxMenuClickListener(this, tax, position));
        holder.itemLayout.setOnClickListener(new TaxItemClickListener(this, tax, position, holder));
        holder.checkBox.setOnCheckedChangeListener(new TaxCheckChangeListener(this, position));

        // The new change listener is attached before setChecked, so when a recycled checkbox's
        // state differs it fires for this row's position.
        holder.checkBox.setChecked(checkedPositions.contains(position));
    }

    @Override
    public int getItemCount() {
        return taxes.size();
    }

    public static final class TaxViewHolder extends RecyclerView.ViewHolder {

        public final View itemLayout;
        public final CheckBox checkBox;
        public final TextView messageText;
        public final ImageView moreButton;

        public TaxViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.terms_item);
            this.checkBox = itemView.findViewById(R.id.terms_checkbox);
            this.messageText = itemView.findViewById(R.id.terms_msg);
            this.moreButton = itemView.findViewById(R.id.terms_more);
        }
    }
}
