/*
 * Forwards a tap on a row's more control to the ItemsListAdapter listener, with the clicked view,
 * the item and its position. Nothing happens when no listener is set.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.model.Items;

public final class ItemClickListener implements View.OnClickListener {

    public final ItemsListAdapter adapter;
    public final Items items;
    public final int position;

    public ItemClickListener(ItemsListAdapter adapter, Items items, int position) {
        this.adapter = adapter;
        this.items = items;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMoreClick(v, items, position);
        }
    }
}
