/*
 * Starts dragging an item row as soon as a finger touches it. Before the drag, it copies the
 * adapter's items into pendingItems.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

public final class ItemTouchListener implements View.OnTouchListener {
    public final ItemsInputAdapter adapter;
    
    public final ItemsInputAdapter.ItemViewHolder holder;

    public ItemTouchListener(final ItemsInputAdapter adapter, final ItemsInputAdapter.ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(final View v, final MotionEvent event) {
        // getActionMasked strips the pointer index, so only the first finger going down matches.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (adapter.touchHelper != null) {
                if (holder instanceof ItemsInputAdapter.ItemViewHolder) {
                    adapter.pendingItems.clear();
                    adapter.pendingItems.addAll(adapter.items);
                }
                adapter.touchHelper.startDrag(holder);
            }
        }

        // Returning false leaves the event unconsumed, so the view's own click and long-click
        // handling still run.
        return false;
    }
}
