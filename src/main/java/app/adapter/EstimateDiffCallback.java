/*
 * DiffUtil callback that compares an old and a new Estimate list so a RecyclerView adapter can
 * animate only the rows that changed; both lists are held by reference, not copied.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.cyveria.invoice.model.Estimate;

import java.util.ArrayList;
import java.util.List;

public final class EstimateDiffCallback extends DiffUtil.Callback {

    public final List<Estimate> oldList;
    public final List<Estimate> newList;

    public EstimateDiffCallback(ArrayList<Estimate> oldList, List<Estimate> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final Estimate oldItem = oldList.get(oldItemPosition);
        final Estimate newItem = newList.get(newItemPosition);
        // Create time is the row identity: equal create times mean the same estimate, even at
        // different positions.
        return oldItem.getCreateTime() == newItem.getCreateTime();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final Estimate oldItem = oldList.get(oldItemPosition);
        final Estimate newItem = newList.get(newItemPosition);
        // A matched row counts as changed only when its status differs; a change to other fields
        // alone reports it as unchanged.
        return oldItem.getCreateTime() == newItem.getCreateTime()
                && oldItem.getStatus() == newItem.getStatus();
    }
}
