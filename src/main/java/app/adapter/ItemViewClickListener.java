/*
 * Handles a tap on an item row. In selection mode it flips the row's checkbox; otherwise it asks
 * the adapter's listener to edit the item. Nothing happens when no listener is set.
 */
package app.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.cyveria.invoice.model.Items;

public final class ItemViewClickListener implements View.OnClickListener {
    public final ItemsListAdapter adapter;
    public final ItemsListAdapter.ItemsViewHolder holder;
    public final Items items;
    public final int position;

    public ItemViewClickListener(ItemsListAdapter adapter, ItemsListAdapter.ItemsViewHolder holder, Items items, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            // In selection mode a click toggles the checkbox instead of opening the item
            if (adapter.selectionMode) {
                CompoundButton control = holder.checkBox;
                // setChecked fires the checkbox's change listener, so the selection bookkeeping
                // happens there rather than here.
                control.setChecked(!control.isChecked());
            } else {
                adapter.listener.onItemEdit(items, position);
            }
        }
    }
}
