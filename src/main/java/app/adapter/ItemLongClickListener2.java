/*
 * On long press, when the adapter has a touch helper, copies the current items into pendingItems
 * and then starts dragging this row.
 */
package app.adapter;

import android.view.View;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final ItemsInputAdapter adapter;
    
    public final ItemsInputAdapter.ItemViewHolder holder;

    public ItemLongClickListener2(final ItemsInputAdapter adapter, final ItemsInputAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(final View v) {
        if (adapter.touchHelper != null) {
            // holder is declared as ItemViewHolder, so this check fails only when holder is null.
            if (holder instanceof ItemsInputAdapter.ItemViewHolder) {
                adapter.pendingItems.clear();
                adapter.pendingItems.addAll(adapter.items);
            }
            adapter.touchHelper.startDrag(holder);
        }
        // Returns true even without a touch helper, so the long press is always consumed.
        return true;
    }
}
