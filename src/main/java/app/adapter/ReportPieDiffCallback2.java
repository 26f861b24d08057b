/*
 * Tells DiffUtil how an old and a new list of ReportPieData differ, so a RecyclerView can update
 * only the changed pie-report rows. Two items are the same entry when both names are non-empty and
 * equal. Their contents are the same when, in addition, count, money and moneyTotal all compare
 * equal as doubles.
 */
package app.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.cyveria.invoice.model.ReportPieData;

import java.util.ArrayList;
import java.util.List;

public final class ReportPieDiffCallback2 extends DiffUtil.Callback {

    /**
     * Both lists are held by reference, so they must not change while DiffUtil is computing the
     * difference.
     */
    public final List<ReportPieData> oldList;

    public final List<ReportPieData> newList;

    public ReportPieDiffCallback2(ArrayList<ReportPieData> oldDataList, List<ReportPieData> newDataList) {
        oldList = oldDataList;
        newList = newDataList;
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
        ReportPieData oldData = oldList.get(oldItemPosition);
        ReportPieData newData = newList.get(newItemPosition);
        String oldName = oldData.getName();
        String newName = newData.getName();
        // Empty or null names never match, so such rows are treated as removed and re-added rather
        // than updated.
        return (!TextUtils.isEmpty(oldName) && !TextUtils.isEmpty(newName) && TextUtils.equals(oldName, newName));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ReportPieData oldData = oldList.get(oldItemPosition);
        ReportPieData newData = newList.get(newItemPosition);
        String oldName = oldData.getName();
        String newName = newData.getName();
        // Repeats the identity test, so items with different names are never reported as having
        // the same content.
        if (!TextUtils.isEmpty(oldName) && !TextUtils.isEmpty(newName) && TextUtils.equals(oldName, newName)) {
            double oldCount = oldData.getCount();
            double newCount = newData.getCount();
            // Exact == comparison: 0.1 + 0.2 against 0.3 counts as a change, and NaN never equals
            // itself, so a NaN value always reports a change.
            if (oldCount == newCount) {
                double oldMoney = oldData.getMoney();
                double newMoney = newData.getMoney();
                if (oldMoney == newMoney) {
                    double oldTotal = oldData.getMoneyTotal();
                    double newTotal = newData.getMoneyTotal();
                    if (oldTotal == newTotal) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

}
