/*
 * Lists every entry of InvoiceManager's currencyList as a row with country name, currency code and
 * symbol, and highlights the row whose index equals selectedPosition. Binding first restores the
 * plain look: no background, primary black text on all three labels and a hidden bottom line. Only
 * the selected row then gets the accent text colour, the grey rounded background and the visible
 * line. Because rows are recycled, skipping the reset would leave an old highlight on another row.
 * Each row's clicks go to a ColorItemClickListener given the adapter, the index and the holder.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.CurrencyData;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import androidx.core.content.ContextCompat;

public final class CurrencyListAdapter extends RecyclerView.Adapter<CurrencyListAdapter.CurrencyViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted until a position is set.
     */
    public int selectedPosition = -1;
    public CurrencyListener listener;

    @Override
    public int getItemCount() {
        // The size comes straight from the shared list, so that list must not change without
        // notifying the adapter, or get(i) during binding can run past its end.
        return InvoiceManager.getInstance().currencyList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CurrencyViewHolder holder, int i) {
        // The plain-state reset below covers every styled part of the row, so a recycled selected
        // row comes back unselected.
        holder.itemView.setBackground(null);
        App appAccountHolder = App.instance;
        int color = ContextCompat.getColor(App.instance, R.color.theme_text_primary_black);
        TextView currencyCodeTv = holder.currencyCode;
        currencyCodeTv.setTextColor(color);
        color = ContextCompat.getColor(App.instance, R.color.theme_text_primary_black);
        TextView currencySymbolTv = holder.currencySymbol;
        currencySymbolTv.setTextColor(color);
        color = ContextCompat.getColor(App.instance, R.color.theme_text_primary_black);
        TextView countryName = holder.countryName;
        countryName.setTextColor(color);

        View selectBgLine = holder.selectBgLine;
        selectBgLine.setVisibility(View.INVISIBLE);

        // The cast assumes currencyList holds CurrencyData entries.
        CurrencyData currencyData = (CurrencyData) InvoiceManager.getInstance().currencyList.get(i);
        // Appending turns each field into text; a null field shows as the text "null" rather than
        // throwing.
        StringBuilder sb = new StringBuilder();
        sb.append(currencyData.country);
        countryName.setText(sb.toString());

        StringBuilder sb2 = new StringBuilder();
        sb2.append(currencyData.currenyCode);
        currencyCodeTv.setText(sb2.toString());

        StringBuilder sb3 = new StringBuilder();
        sb3.append(currencyData.currenySymbol);
        currencySymbolTv.setText(sb3.toString());


        // Applied last, so the selection styling overrides the plain colours set above.
        if (i == this.selectedPosition) {
            holder.itemView.setBackground(ContextCompat.getDrawable(App.instance, R.drawable.shape_radiu_4dp_grey_bg));
            currencyCodeTv.setTextColor(ContextCompat.getColor(App.instance, R.color.colorAccent));
            currencySymbolTv.setTextColor(ContextCompat.getColor(App.instance, R.color.colorAccent));
            countryName.setTextColor(ContextCompat.getColor(App.instance, R.color.colorAccent));
            selectBgLine.setVisibility(View.VISIBLE);
        }

        // A fresh listener per bind keeps the click tied to the row's current index.
        holder.itemView.setOnClickListener(new ColorItemClickListener(this, i, holder));
    }

    @Override
    public CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_setting_currency_list, parent, false);
        return new CurrencyViewHolder(view);
    }

    public interface CurrencyListener {
        void onItemSelected(int position);
    }

    public static final class CurrencyViewHolder extends RecyclerView.ViewHolder {

        public final TextView currencyCode;
        public final TextView currencySymbol;
        public final TextView countryName;
        public final View selectBgLine;

        /**
         * All four views are looked up once here, so binding does no findViewById calls.
         */
        public CurrencyViewHolder(View view) {
            super(view);
            currencyCode = (TextView) view.findViewById(R.id.currency_type_tv);
            currencySymbol = (TextView) view.findViewById(R.id.currency_Symbol_tv);
            countryName = (TextView) view.findViewById(R.id.currency_name);
            selectBgLine = view.findViewById(R.id.select_bg_line);
        }
    }
}
