/*
 * Lists six number-format choices. Each row shows the sample amount 1000000.00, formatted by
 * InvoiceManager.formatNumber with the row position as the format index and the primary business's
 * fraction digits. The row equal to selectedPosition gets a check icon, a highlight and a grey
 * background. Taps go to a GroupItemClickListener built with the adapter, the position and the
 * holder.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.InvoiceManager;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class ChooseListAdapter extends RecyclerView.Adapter {

    public ChooseListCallback listener;
    /**
     * Defaults to the first format; each bind compares its row against this value.
     */
    public int selectedPosition = 0;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_setting_choose_list, parent, false);
        return new ChooseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ChooseViewHolder holder = (ChooseViewHolder) viewHolder;
        // These are reset first because holders are recycled; only the selected row turns them
        // back on below.
        holder.checkIcon.setVisibility(View.INVISIBLE);
        holder.checkHighlight.setVisibility(View.INVISIBLE);
        holder.itemView.setBackgroundDrawable(null);
        InvoiceManager manager = InvoiceManager.getInstance();
        manager.getPrimaryBusiness();
        // Sample amount shown in the number format for this position
        String formatStr = InvoiceManager.formatNumber("1000000.00", 1, position,
                manager.getPrimaryBusiness().getFractionDigits());
        holder.clientText.setText(formatStr);

        if (position == selectedPosition) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.checkHighlight.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundResource(R.drawable.shape_radiu_4dp_grey_bg);
        }
        holder.itemView.setOnClickListener(new GroupItemClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so formatNumber is only called with positions 0 through 5.
        return 6;
    }

    public interface ChooseListCallback {
        void onItemSelected(int position);
    }

    public static final class ChooseViewHolder extends RecyclerView.ViewHolder {
        public final TextView clientText;
        public final ImageView checkIcon;
        public final View checkHighlight;

        public ChooseViewHolder(View v) {
            super(v);
            // The row's views are looked up inside the input_type_item container rather than
            // directly on the root view.
            View root = v.findViewById(R.id.input_type_item);
            clientText = (TextView) root.findViewById(R.id.input_type_text);
            checkIcon = (ImageView) root.findViewById(R.id.input_type_check);
            checkHighlight = root.findViewById(R.id.input_type_check_highlight);
        }
    }
}
