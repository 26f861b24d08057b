/*
 * Shows one row per entry of AppConstants.languageNames and marks at most one row as chosen. Each
 * bind first hides the check icon and highlight and clears the background. It then shows them
 * again only when the row index equals selectedPosition, so a recycled row never keeps an old
 * mark. Row clicks go to a CheckItemClickListener built with the adapter, the index and the
 * holder. ChoiceListener declares the onItemSelected callback that a host can store in listener.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.CurrencyData;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class ChoiceListAdapter extends RecyclerView.Adapter<ChoiceListAdapter.ChoiceViewHolder> {

    /**
     * No row index is ever -1, so no row is marked until a position is assigned.
     */
    public int selectedPosition = -1;
    public ChoiceListener listener;

    @Override
    public int getItemCount() {
        return AppConstants.languageNames.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceViewHolder holder, int i) {
        // The reset must come before the selection check, because the holder may still show the
        // mark from the row it was last bound to.
        holder.checkIcon.setVisibility(View.INVISIBLE);
        View highlight = holder.checkHighlight;
        highlight.setVisibility(View.INVISIBLE);
        holder.itemView.setBackgroundDrawable(null);
        CurrencyData currencyData = (CurrencyData) InvoiceManager.getInstance().currencyList.get(i);
        CharSequence language = AppConstants.languageNames.get(i);

        holder.label.setText(language);
        // Only the chosen row gets the check icon, the highlight and the grey rounded background.
        if (i == this.selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            highlight.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg);

        }

        // A new listener is attached on every bind, so it always carries the index the view now
        // shows.
        holder.itemView.setOnClickListener(new CheckItemClickListener(this, i, holder));
    }

    @Override
    public ChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_setting_choose_list, parent, false);
        return new ChoiceViewHolder(view);
    }

    public interface ChoiceListener {
        void onItemSelected(int position);
    }

    public static final class ChoiceViewHolder extends RecyclerView.ViewHolder {

        public final TextView label;
        public final ImageView checkIcon;
        public final View checkHighlight;


        public ChoiceViewHolder(View view) {
            super(view);
            // The label, check icon and highlight are looked up inside the input_type_item child,
            // not directly on the row's root view.
            View item = view.findViewById(R.id.input_type_item);
            View text = item.findViewById(R.id.input_type_text);
            label = (TextView) text;
            View check = item.findViewById(R.id.input_type_check);
            checkIcon = (ImageView) check;
            checkHighlight = item.findViewById(R.id.input_type_check_highlight);
        }
    }

}
