/*
 * Supplies the fixed due-term rows for a list view and reuses row views through their tag. The row
 * at selectedPosition gets a check icon, a highlight and a grey rounded background.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyveria.invoice.App;

import app.constants.AppConstants;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * List adapter for due-term choices. The row count is fixed at 21, and each row reads
 * AppConstants.emptyIds at its position, so that array must hold at least 21 entries.
 */
public final class DueTermsAdapter extends BaseAdapter {
    /**
     * Row shown as checked. It starts at 0, the first entry.
     */
    public int selectedPosition;

    public static final class DueTermsViewHolder {
        public final ImageView checkIcon;
        public final View checkHighlight;
        public final View itemLayout;
        public final TextView titleText;

        public DueTermsViewHolder(final View root) {
            itemLayout = root.findViewById(R.id.input_type_item);
            titleText = root.findViewById(R.id.input_type_text);
            checkIcon = root.findViewById(R.id.input_type_check);
            checkHighlight = root.findViewById(R.id.input_type_check_highlight);
        }
    }

    public DueTermsAdapter() {
        selectedPosition = 0;
    }

    @Override
    public final int getCount() {
        // Number of due-term choices.
        return 21;
    }

    @Override
    public final Object getItem(final int position) {
        // Returns the raw emptyIds entry, not the formatted text shown in the row.
        return AppConstants.emptyIds[position];
    }

    @Override
    public final long getItemId(final int position) {
        return position;
    }

    @Override
    public final View getView(final int position, final View view, final ViewGroup parent) {
        View convertView = view;
        DueTermsViewHolder holder;
        // A new row is inflated and its holder stored as the tag. A recycled row gives back the
        // holder saved earlier.
        if (view == null) {
            convertView = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_type_choose_list, parent, false);
            holder = new DueTermsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DueTermsViewHolder) view.getTag();
        }
        // Every mark is cleared first because a recycled row may still show them from its previous
        // position.
        holder.checkIcon.setVisibility(View.INVISIBLE);
        holder.checkHighlight.setVisibility(View.INVISIBLE);
        holder.itemLayout.setBackgroundDrawable(null);
        // Rows 0, 1, 2 and 20 show the entry as it stands. Rows 3 to 19 pass the entry as the
        // argument of the due-terms days string resource.
        if (position == 0 || position == 1 || position == 2) {
            holder.titleText.setText(AppConstants.emptyIds[position]);
        } else if (position == 20) {
            holder.titleText.setText(AppConstants.emptyIds[position]);
        } else {
            holder.titleText.setText(App.instance.getResources().getString(R.string.input_invoice_info_due_terms_days, AppConstants.emptyIds[position]));
        }
        // Only the row matching selectedPosition regains the check icon, highlight and grey
        // background.
        if (position == selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkHighlight.setVisibility(View.VISIBLE);
            holder.itemLayout.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg);
        }
        return convertView;
    }
}
