/*
 * Fills a fixed 20-row list of due-terms choices from AppConstants.emptyIds. The first three rows
 * show an entry as-is, and later rows format it into a days string. Each bind first resets the
 * check glyph, highlight and background, then turns them on only for the row equal to
 * selectedIndex. Taps go to a ListItemClickListener that is built with this adapter, the row
 * position and the holder.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.AppConstants;

import com.cyveria.invoice.App;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/** A 20-row picker for the due-terms choice. */
public final class ChooseSettingAdapter extends RecyclerView.Adapter {

    /**
     * Holds the choose-list cell — row label plus check
     * affordance (glyph + filled highlight).
     */
    public static final class ChooseHolder extends RecyclerView.ViewHolder {

        public final TextView labelText;
        public final ImageView checkIcon;
        public final View checkHighlight;

        public ChooseHolder(@NonNull View itemView) {
            super(itemView);
            // The label and check views are looked up inside the input_type_item row, not directly
            // on the cell root.
            View itemRow = itemView.findViewById(R.id.input_type_item);
            labelText = itemRow.findViewById(R.id.input_type_text);
            checkIcon = itemRow.findViewById(R.id.input_type_check);
            checkHighlight = itemRow.findViewById(R.id.input_type_check_highlight);
        }
    }

    /**
     * Compared with each bound position, so the first row shows as checked until this changes. A
     * value outside 0..19 leaves every row unchecked.
     */
    public int selectedIndex = 0;
    public ChooseSelectListener listener;

    @Override
    public int getItemCount() {
        int[] labels = AppConstants.reportDayLabels;
        // Fixed at 20 rows. AppConstants.emptyIds must hold at least 20 entries, or binding
        // the last rows goes out of range.
        return 20;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_setting_choose_list, parent, false);
        return new ChooseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChooseHolder h = (ChooseHolder) holder;
        // A recycled holder may still show the check state of another row, so all three views are
        // cleared before the selected row turns them back on.
        h.checkIcon.setVisibility(View.INVISIBLE);
        h.checkHighlight.setVisibility(View.INVISIBLE);
        h.itemView.setBackgroundDrawable(null);
        if (position >= 0 && position <= 2) {
            // The first three entries are string resources, the rest day counts
            h.labelText.setText(AppConstants.emptyIds[position]);
        } else {
            // The entry value is passed as the format argument of the days string, so an entry of
            // 30 fills that string's placeholder with 30.
            String fmt = App.instance.getResources().getString(R.string.input_invoice_info_due_terms_days, AppConstants.emptyIds[position]);
            h.labelText.setText(fmt);
        }
        if (position == selectedIndex) {
            h.checkIcon.setVisibility(View.VISIBLE);
            h.checkHighlight.setVisibility(View.VISIBLE);
            h.itemView.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg);
        }
        // A new listener is made on each bind so it carries the position and holder this row has
        // now.
        h.itemView.setOnClickListener(new ListItemClickListener(this, position, h));
    }

    public interface ChooseSelectListener {
        void onItemSelected(int position);
    }
}
