/*
 * DiffUtil callback for two lists of Business records. It pairs old and new entries by their
 * create time and reads both list sizes straight from the lists. It keeps the caller's two lists
 * as given, so neither list should change while a diff is being calculated.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.cyveria.invoice.model.Business;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists are read by position through the four DiffUtil overrides.
 */
public final class BusinessDiffCallback extends DiffUtil.Callback {
    public final List<Business> oldList;
    public final List<com.cyveria.invoice.model.Business> newList;


    public BusinessDiffCallback(ArrayList<com.cyveria.invoice.model.Business> arrayList, ArrayList<com.cyveria.invoice.model.Business> arrayList1) {
        this.oldList = arrayList;
        this.newList = arrayList1;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Business oldItem = oldList.get(oldItemPosition);
        com.cyveria.invoice.model.Business newItem = this.newList.get(newItemPosition);
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Business oldItem = this.oldList.get(oldItemPosition);
        Business newItem = this.newList.get(newItemPosition);
        return oldItem.getCreateTime() == newItem.getCreateTime();
    }

    @Override
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldList.size();
    }
}
