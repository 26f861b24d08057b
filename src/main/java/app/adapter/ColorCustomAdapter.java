/*
 * Shows a list of custom color swatches built from hex strings, and checks at most one of them
 * through selectedPosition. Each bind attaches a ColorChoiceClickListener, which moves the
 * selection and talks to the fragment it reaches through listener.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.App;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public final class ColorCustomAdapter extends RecyclerView.Adapter<ColorCustomAdapter.ColorCustomViewHolder> {

    /**
     * Marker type that the click listener casts to EditColorCustomFragment.CustomColorListener.
     * Taps do nothing while it is null.
     */
    public ColorCustomListener listener;

    /**
     * Hex strings without a leading '#', such as "1A2B3C".
     */
    public final ArrayList<String> colors = new ArrayList();

    /**
     * Row image height in pixels, applied when a view holder is created. A value of 0 keeps the
     * layout's own height.
     */
    public int itemHeight;

    /**
     * Index of the checked swatch. A value of -1 means none is checked.
     */
    public int selectedPosition = -1;

    public interface ColorCustomListener {
    }

    public static final class ColorCustomViewHolder extends RecyclerView.ViewHolder {
        public final ImageView colorImage;

        public final View selectIcon;

        public ColorCustomViewHolder(final int height, final View convertView) {
            super(convertView);
            colorImage = convertView.findViewById(R.id.item_img);
            selectIcon = convertView.findViewById(R.id.item_select);
            selectIcon.setBackground(ContextCompat.getDrawable(App.instance, R.drawable.ic_check_white_24dp));
            // The height is only overridden when it is non-zero and the image already has layout
            // params.
            if (height != 0) {
                ViewGroup.LayoutParams p = colorImage.getLayoutParams();
                if (p != null) {
                    p.height = height;
                    colorImage.setLayoutParams(p);
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return colors.size();
    }

    @Override
    public final void onBindViewHolder(final ColorCustomViewHolder holder, final int position) {
        String colorHex = colors.get(position);
        if (selectedPosition == position) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }

        // The value is parsed as a long so that 8-digit strings fit. OR-ing with -16777216L sets
        // the top byte to 0xFF, which forces full opacity: "1A2B3C" becomes 0xFF1A2B3C, and any
        // alpha in the string is overwritten.
        long colorValue = Long.parseLong(colorHex, 16);
        holder.colorImage.setBackgroundColor((int)(colorValue | -16777216L));
        holder.itemView.setOnClickListener(new ColorChoiceClickListener(this, colorHex, position, holder));
    }

    @Override
    public final ColorCustomViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_color_custom_list, parent, false);
        return new ColorCustomViewHolder(itemHeight, itemView);
    }
}
