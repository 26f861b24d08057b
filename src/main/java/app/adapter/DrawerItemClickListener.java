/*
 * Handles a tap on a drawer row. Only items with a selected icon (imgSelectRes not 0) can become
 * the selection. The previously selected row is rebound through notifyItemChanged, and the tapped
 * row is restyled in place with the accent colour and its selected icon. Every tap, selectable or
 * not, is then passed to the adapter's menuListener.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.DrawerItem;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class DrawerItemClickListener implements View.OnClickListener {

    public final DrawerAdapter owner;
    public final DrawerAdapter.DrawerViewHolder holder;
    public final int position;
    public final DrawerItem item;


    public DrawerItemClickListener(DrawerAdapter owner, DrawerItem item, int position, DrawerAdapter.DrawerViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View it) {
        owner.getClass();
        if (item.imgSelectRes != 0) {
            int last = owner.selectedPosition;
            // The new position is stored before the old row is notified, so when that row rebinds
            // it no longer matches and draws as unselected.
            owner.selectedPosition = position;
            // Tapping the row that is already selected changes nothing visually.
            if (last != position) {
                // For example, with the selection at 2 and a tap on 4, selectedPosition becomes 4
                // and row 2 is redrawn in the plain style.
                owner.notifyItemChanged(last);
                // The tapped row is styled directly instead of through a rebind of its own.
                holder.selectedBackground.setVisibility(View.VISIBLE);


                int color = App.instance.getResources().getColor(R.color.colorAccent);
                holder.title.setTextColor(color);
                if (item.imgSelectRes != 0)
                    holder.icon.setImageResource(item.imgSelectRes);
                else
                    holder.icon.setImageResource(item.imgRes);
            }
        }
        // Reached for every tap, including items that cannot be selected.
        owner.menuListener.menuClick(position);
    }
}
