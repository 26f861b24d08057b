package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemsInputAdapter;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Drags item rows up and down (started by the adapter from the drag handle or a long press, so
 * the helper's own long-press drag is off; no swipe). When a drag ends with the order changed
 * from the snapshot taken as it began, the adapter's listener gets the new order.
 */
public final class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final ItemsInputAdapter adapter;

    public ItemTouchCallback(ItemsInputAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from < 0 || to < 0) {
            return false;
        }
        Collections.swap(adapter.items, from, to);
        adapter.notifyItemMoved(from, to);
        adapter.dragEnd = to;
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            adapter.dragStart = viewHolder.getAdapterPosition();
            adapter.dragEnd = adapter.dragStart;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (!adapter.items.equals(adapter.pendingItems) && adapter.listener != null) {
            adapter.listener.onItemsReordered(new ArrayList<>(adapter.items));
        }
    }
}
