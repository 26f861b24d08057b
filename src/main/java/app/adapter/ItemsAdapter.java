/*
 * Binds the public items list to line-item rows showing the name, a formatted rate and an optional
 * description. The row count follows items.size(), so callers change the list in place and then
 * notify the adapter. Each row's container gets its own EditItemsClickListener, which holds this
 * adapter and that row's Items object.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import com.cyveria.invoice.model.Items;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

/**
 * List adapter for line items — name, optional description and
 * rate per row.
 */
public final class ItemsAdapter extends RecyclerView.Adapter {

    /** Holds the shared line-items cell — name + info + rate. */
    public static final class ItemsHolder extends RecyclerView.ViewHolder {

        /**
         * The click listener is set on this inner container, not on the cell root.
         */
        public final View itemContainer;
        public final TextView nameText;
        public final TextView infoText;
        public final TextView rateText;

        public ItemsHolder(@NonNull View itemView) {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.items_item);
            nameText = itemView.findViewById(R.id.items_item_name);
            infoText = itemView.findViewById(R.id.items_item_info1);
            rateText = itemView.findViewById(R.id.items_item_rate);
        }
    }

    /**
     * The list is final, so its reference never changes and callers only add, remove or replace
     * entries inside it.
     */
    public final ArrayList<Items> items = new ArrayList<>();
    public ItemsSelectListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_items_list, parent, false);
        return new ItemsHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemsHolder h = (ItemsHolder) holder;
        Items item = items.get(position);
        h.nameText.setText(item.getName());
        String formattedRate = ViewUtils.formatAmount(1, null, item.getRate());
        h.rateText.setText(formattedRate);
        // TextUtils.isEmpty treats null and "" alike, and both hide the description with GONE so
        // it takes no space. The visible branch sets VISIBLE again because a recycled holder may
        // come from a row that hid it.
        if (!TextUtils.isEmpty(item.getDes())) {
            h.infoText.setText(item.getDes());
            h.infoText.setVisibility(View.VISIBLE);
        } else {
            h.infoText.setVisibility(View.GONE);
        }
        // The listener holds the Items object itself rather than the position, so it keeps
        // pointing at the same item if rows shift.
        EditItemsClickListener clickListener = new EditItemsClickListener(this, item);
        h.itemContainer.setOnClickListener(clickListener);
    }

    public interface ItemsSelectListener {
    }
}
