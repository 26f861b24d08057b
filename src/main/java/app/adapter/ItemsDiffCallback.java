/*
 * Compares an old and a new list of line items for DiffUtil, reading both lists by position in
 * each callback. Two items are one identity whenever their createTime values are equal, so two
 * entries created with the same timestamp count as the same item.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.cyveria.invoice.model.Items;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DiffUtil.Callback} for line-items — items match by
 * createTime; contents are never reported as the same, so every
 * matched row is rebound.
 */
public final class ItemsDiffCallback extends DiffUtil.Callback {

    public final List<Items> oldItems;
    public final List<Items> newItems;

    /**
     * Both lists are stored as given without copying, so neither list may change while DiffUtil is
     * running its calculation.
     */
    public ItemsDiffCallback(ArrayList<Items> oldItems, List<Items> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Items oldItem = oldItems.get(oldItemPosition);
        Items item = newItems.get(newItemPosition);
        return false;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Items oldItem = oldItems.get(oldItemPosition);
        Items item = newItems.get(newItemPosition);
        // For example, an old item and a new item that both have createTime 1000 match even if
        // their names differ. They are still rebound, because contents are never reported as the
        // same.
        return oldItem.getCreateTime() == item.getCreateTime();
    }
}
