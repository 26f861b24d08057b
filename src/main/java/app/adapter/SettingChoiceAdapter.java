/*
 * Lists setting choices given as string resource ids. The row at selectedPosition gets a check
 * icon, a highlight and a grey rounded background. Each bind attaches a SelectItemClickListener
 * built from this adapter, the row's position and its holder.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public final class SettingChoiceAdapter extends RecyclerView.Adapter<SettingChoiceAdapter.SettingChoiceViewHolder> {
    /**
     * String resource ids. setText receives each one as an int after unboxing.
     */
    public final ArrayList<Integer> settings;
    public SettingChoiceListener listener;
    /**
     * Row shown as checked. It starts at 0.
     */
    public int selectedPosition;

    public interface SettingChoiceListener {
        /**
         * Receives the position of the chosen row.
         */
        void onItemSelected(int position);
    }

    public static final class SettingChoiceViewHolder extends RecyclerView.ViewHolder {
        public final ImageView checkIcon;

        public final View checkHighlight;

        public final TextView titleText;

        public SettingChoiceViewHolder(View view) {
            super(view);
            View itemLayout = view.findViewById(R.id.input_type_item);
            // Child views are looked up inside the input_type_item container rather than from the
            // row root.
            this.titleText = itemLayout.findViewById(R.id.input_type_text);
            this.checkIcon = itemLayout.findViewById(R.id.input_type_check);
            this.checkHighlight = itemLayout.findViewById(R.id.input_type_check_highlight);
        }
    }

    public SettingChoiceAdapter() {
        this.settings = new ArrayList<>();
        this.selectedPosition = 0;
    }

    @Override
    public int getItemCount() {
        return this.settings.size();
    }

    public void onBindViewHolder(SettingChoiceViewHolder holder, final int position) {
        Integer text = (Integer) this.settings.get(position);
        // Marks and background are cleared first because a recycled row may carry them over from
        // another position.
        holder.checkIcon.setVisibility(View.INVISIBLE);
        holder.checkHighlight.setVisibility(View.INVISIBLE);
        holder.itemView.setBackgroundDrawable(null);
        holder.titleText.setText(text);
        if (position == this.selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkHighlight.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg);
        }
        // A new listener is created on each bind, so it always holds this row's current position
        // and holder.
        holder.itemView.setOnClickListener(new SelectItemClickListener(this, position, holder));
    }

    public SettingChoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_setting_choose_list, parent, false);
        return new SettingChoiceViewHolder(itemView);
    }
}
