/*
 * Lists preset theme colors. Each row is drawn from a TempColorBean's themeColor, gets a VIP badge
 * when bean.vip is set, and shows a check mark only at selectedPosition. Taps go to
 * ColorPresetClickListener, which moves that selection and passes the bean on through listener.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.TempColorBean;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public final class ColorPresetAdapter extends RecyclerView.Adapter<ColorPresetAdapter.ColorPresetViewHolder> {

    /**
     * Marker type that the click listener casts to EditColorPresetListener. Taps are ignored while
     * it is null.
     */
    public ColorPresetListener listener;

    /**
     * Each themeColor must be a string that Color.parseColor accepts, such as "#RRGGBB", or
     * binding throws.
     */
    public final ArrayList<TempColorBean> colors = new ArrayList();

    public int selectedPosition;

    public interface ColorPresetListener {
    }

    public static final class ColorPresetViewHolder extends RecyclerView.ViewHolder {
        public final ImageView colorImage;

        public final ImageView vipIcon;

        public final View selectIcon;

        public ColorPresetViewHolder(final View view) {
            super(view);
            colorImage = view.findViewById(R.id.item_img);
            vipIcon = view.findViewById(R.id.item_vip);
            selectIcon = view.findViewById(R.id.item_select);
            selectIcon.setBackground(ContextCompat.getDrawable(App.instance, R.drawable.ic_check_white_24dp));
        }
    }

    public ColorPresetAdapter() {
        App.instance.getResources().getDimensionPixelOffset(R.dimen.color_icon_size_total);
        // A value of -1 means no preset is checked at first.
        selectedPosition = -1;
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }

    @Override
    public final void onBindViewHolder(final ColorPresetViewHolder holder, final int position) {

        TempColorBean bean = colors.get(position);
        // Both branches set visibility because a recycled holder keeps the state of the row it
        // last showed.
        if (selectedPosition == position) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        if(bean.vip) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }

        holder.colorImage.setBackgroundColor(Color.parseColor(bean.themeColor));
        // A fresh listener is created on each bind, capturing this row's bean, position and
        // holder.
        holder.itemView.setOnClickListener(new ColorPresetClickListener(this, bean, position, holder));
    }

    @Override
    public final ColorPresetViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_color_list, parent, false);
        return new ColorPresetViewHolder(view);
    }
}
