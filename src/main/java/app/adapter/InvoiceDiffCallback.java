/*
 * DiffUtil callback over two Invoice lists, used by the invoice list adapter to turn a list
 * replacement into insert, remove, move and change notifications.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.cyveria.invoice.model.Invoice;

import java.util.ArrayList;
import java.util.List;

public final class InvoiceDiffCallback extends DiffUtil.Callback {

    public final List<Invoice> oldList;
    public final List<Invoice> newList;

    public InvoiceDiffCallback(ArrayList<Invoice> oldList, List<Invoice> newList) {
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
        final Invoice oldItem = oldList.get(oldItemPosition);
        final Invoice newItem = newList.get(newItemPosition);
        // Two invoices are the same row when their create times are equal, so create time must be
        // unique per invoice for moves to be matched correctly.
        return oldItem.getCreateTime() == newItem.getCreateTime();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final Invoice oldItem = oldList.get(oldItemPosition);
        final Invoice newItem = newList.get(newItemPosition);
        // Contents match only when status is also equal, so a status change rebinds the row.
        return oldItem.getCreateTime() == newItem.getCreateTime()
                && oldItem.getStatus() == newItem.getStatus();
    }
}
