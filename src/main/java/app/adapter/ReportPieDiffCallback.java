/*
 * Lines up old and new pie-chart entries for DiffUtil by name, using TextUtils.equals, so two null
 * names also count as equal. An entry keeping its name but changing count, money or total is
 * reported changed and rebound. Entries that share a name are all treated as the same item.
 */
package app.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.cyveria.invoice.model.ReportPieData;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link DiffUtil.Callback} for the report pie-chart entries — rows
 * match by name; contents also compare count, money and money total.
 */
public final class ReportPieDiffCallback extends DiffUtil.Callback {

    public final List<ReportPieData> oldPies;
    public final List<ReportPieData> newPies;

    public ReportPieDiffCallback(ArrayList<ReportPieData> oldPies,
                                 List<ReportPieData> newPies) {
        // Both lists are stored without copying and must stay unchanged during the diff.
        this.oldPies = oldPies;
        this.newPies = newPies;
    }

    @Override
    public int getOldListSize() {
        return oldPies.size();
    }

    @Override
    public int getNewListSize() {
        return newPies.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ReportPieData oldItem = oldPies.get(oldItemPosition);
        ReportPieData newItem = newPies.get(newItemPosition);
        // For example, name A with count 3 in the old list and name A with count 4 in the new list
        // returns false, so that row is rebound.
        return TextUtils.equals(oldItem.getName(), newItem.getName())
                && oldItem.getCount() == newItem.getCount()
                && oldItem.getMoney() == newItem.getMoney()
                && oldItem.getMoneyTotal() == newItem.getMoneyTotal();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ReportPieData oldItem = oldPies.get(oldItemPosition);
        ReportPieData newItem = newPies.get(newItemPosition);
        return TextUtils.equals(oldItem.getName(), newItem.getName());
    }
}
