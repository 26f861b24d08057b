/*
 * Backs a navigation drawer list built from drawerItems, which callers fill; each row shows a
 * title, an icon, an optional divider and a selected background. The row at selectedPosition,
 * which is 0 at start, gets the accent title colour and its selected icon when it has one. Other
 * rows get primary black text and their normal icon. Taps go through DrawerItemClickListener,
 * which can move the selection and then reports the position to the DrawerMenuListener given at
 * construction.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;


import com.cyveria.invoice.App;
import com.cyveria.invoice.model.DrawerItem;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public final class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {

    public final DrawerMenuListener menuListener;
    /**
     * Public and mutable; after changing it a caller must notify the adapter, since getItemCount
     * reads its size directly.
     */
    public final ArrayList<DrawerItem> drawerItems = new ArrayList<>();
    public int selectedPosition = 0;

    public DrawerAdapter(DrawerMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public int getItemCount() {
        return drawerItems.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so an id identifies a row only while the list order stays the
        // same.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull DrawerViewHolder holder, int i) {
        DrawerItem item = drawerItems.get(i);
        holder.title.setText(item.titleRes);

        int color;
        // The selection state is set in both branches, so a recycled row never keeps the styling
        // of its previous item.
        if (selectedPosition == i) {
            holder.selectedBackground.setVisibility(View.VISIBLE);
            App account = App.instance;
            Context appContext = App.instance;
            int mColor = appContext.getResources().getColor(R.color.colorAccent);
            holder.title.setTextColor(mColor);
            // An imgSelectRes of 0 means the item has no selected icon, so the normal imgRes is
            // used instead.
            if (item.imgSelectRes != 0)
                holder.icon.setImageResource(item.imgSelectRes);
            else
                holder.icon.setImageResource(item.imgRes);
        } else {
            // GONE rather than INVISIBLE means the background takes no layout space in unselected
            // rows.
            holder.selectedBackground.setVisibility(View.GONE);
            App account = App.instance;
            Context appContext = App.instance;
            color = appContext.getResources().getColor(R.color.theme_text_primary_black);
            holder.title.setTextColor(color);
            holder.icon.setImageResource(item.imgRes);
        }

        // showLine decides per item whether a divider follows the row.
        if (item.showLine) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }

        // The click is bound to the drawer_item container rather than itemView, so only taps
        // inside that view count.
        holder.container.setOnClickListener(new DrawerItemClickListener(this, item, i, holder));

    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer_list, parent, false);
        return new DrawerViewHolder(view);
    }


    public interface DrawerMenuListener {
        void menuClick(int position);
    }

    public static final class DrawerViewHolder extends RecyclerView.ViewHolder {

        public final View container;
        public final ImageView icon;
        public final ImageView selectedBackground;
        public final TextView title;
        public final View divider;

        public DrawerViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.drawer_item);
            icon = (ImageView) view.findViewById(R.id.drawer_item_image);
            selectedBackground = (ImageView) view.findViewById(R.id.drawer_item_select_bg);
            title = (TextView) view.findViewById(R.id.drawer_item_title);
            divider = view.findViewById(R.id.drawer_item_line);
        }
    }
}
