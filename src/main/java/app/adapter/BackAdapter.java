/*
 * Shows a list of background images in a RecyclerView, one row per entry in backs, with a VIP
 * badge and a selection mark. Rows are inflated through InstallerVersionExtractor.inflateLayout
 * and bound from the TempBackBean at their position. Each bind attaches a BackClickListener that
 * reads listener and updates selected. The selected index is shared with that listener, which
 * rebinds the old row and marks the tapped one.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyveria.invoice.App;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.model.TempBackBean;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public final class BackAdapter extends RecyclerView.Adapter {
    /**
     * Backing list that callers fill directly; getItemCount reads its size, so changes only show
     * after a notify call.
     */
    public final ArrayList<TempBackBean> backs = new ArrayList<>();
    public BackListener listener;
    /**
     * Position of the highlighted row; -1 means none, so no row shows the selection icon at first.
     */
    public int selected = -1;

    public BackAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View v = InstallerVersionExtractor.inflateLayout(viewGroup, R.layout.item_back_list, viewGroup, false);
        return new BackViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BackViewHolder holder = (BackViewHolder) viewHolder;
        TempBackBean bean = backs.get(position);
        // Only the row whose position equals selected shows the icon. Every other row sets it GONE
        // explicitly because holders are recycled and could still show another row's state.
        if (selected == position) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        if (bean.vip) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }
        // A resource id of 0 means the name in bean.res was not resolved, so the image is cleared
        // rather than left showing a recycled picture.
        int resId = ResManager.getDrawableId(App.instance, bean.res);
        if (resId != 0) {
            Glide.with(holder.itemView.getContext()).load(resId).into(holder.imageView);
        } else {
            holder.imageView.setImageDrawable(null);
        }
        // backAlign 1 to 4 picks start, center, end or crop scaling; any other value leaves the
        // scale type the holder already had.
        switch (bean.backAlign) {
            case 1:
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_START);
                break;
            case 2:
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case 3:
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_END);
                break;
            case 4:
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
        }
        // A new listener is built on each bind so it captures this row's bean, position and
        // holder.
        holder.itemView.setOnClickListener(new BackClickListener(this, bean, position, holder));
    }

    @Override
    public int getItemCount() {
        return backs.size();
    }

    public interface BackListener {
    }

    public static final class BackViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final ImageView vipIcon;
        public final View selectIcon;

        public BackViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.item_img);
            this.vipIcon = (ImageView) itemView.findViewById(R.id.item_vip);
            this.selectIcon = itemView.findViewById(R.id.item_select);
        }
    }
}
