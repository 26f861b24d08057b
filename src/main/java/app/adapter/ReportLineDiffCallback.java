/*
 * Tells DiffUtil how old and new report line rows correspond, deciding first by row type and then
 * by day fields. A type 0 or 4 row on either side never matches, so DiffUtil treats it as a
 * removal plus an insertion rather than an update. Any pair of type-1 rows is reported as the same
 * row with unchanged contents, so the diff never rebinds it.
 */
package app.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.cyveria.invoice.model.ReportLineData;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DiffUtil.Callback} for the report line rows — rows match by
 * day start; contents also compare paid, sales and count.  Types 0
 * and 4 never match, two type-1 rows always do.
 */
public final class ReportLineDiffCallback extends DiffUtil.Callback {

    public final List<ReportLineData> oldData;
    public final List<ReportLineData> newData;

    public ReportLineDiffCallback(ArrayList<ReportLineData> oldData,
                                  ArrayList<ReportLineData> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }

    @Override
    public int getOldListSize() {
        return oldData.size();
    }

    @Override
    public int getNewListSize() {
        return newData.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ReportLineData oldItem = oldData.get(oldItemPosition);
        ReportLineData newItem = newData.get(newItemPosition);
        // The type 0 and type 4 checks run before the type-1 rule, so they take priority. For
        // example, an old type 1 row against a new type 4 row returns false.
        if (oldItem.getType() == 0) {
            return false;
        }
        if (newItem.getType() == 0) {
            return false;
        }
        if (oldItem.getType() == 4) {
            return false;
        }
        if (newItem.getType() == 4) {
            return false;
        }
        if (oldItem.getType() == 1
                && newItem.getType() == 1) {
            return true;
        }
        // For example, with equal dayStart, paid 100 versus 100, but sales 250 versus 300, this
        // returns false and the row is rebound.
        return oldItem.getDayStart() == newItem.getDayStart()
                && oldItem.getMoneyPaid() == newItem.getMoneyPaid()
                && oldItem.getMoneySales() == newItem.getMoneySales()
                && oldItem.getCount() == newItem.getCount();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ReportLineData oldItem = oldData.get(oldItemPosition);
        ReportLineData newItem = newData.get(newItemPosition);
        if (oldItem.getType() == 0) {
            return false;
        }
        if (newItem.getType() == 0) {
            return false;
        }
        if (oldItem.getType() == 4) {
            return false;
        }
        if (newItem.getType() == 4) {
            return false;
        }
        if (oldItem.getType() == 1
                && newItem.getType() == 1) {
            return true;
        }
        // A mixed pair such as type 1 against type 2 reaches this line and matches on dayStart
        // alone.
        return oldItem.getDayStart() == newItem.getDayStart();
    }
}
