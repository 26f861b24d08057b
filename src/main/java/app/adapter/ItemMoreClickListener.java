package app.adapter;

import android.view.View;

import com.cyveria.invoice.model.Items;

/**
 * The more button on an item row hands the button, the item and its position to the adapter's
 * listener, which shows the row's menu.
 */
public final class ItemMoreClickListener implements View.OnClickListener {

    public final ItemsListAdapter adapter;
    public final Items items;
    public final int position;

    public ItemMoreClickListener(ItemsListAdapter adapter, Items items, int position) {
        this.adapter = adapter;
        this.items = items;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onMoreClick(v, items, position);
        }
    }
}
