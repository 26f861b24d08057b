/*
 * Shows a grid of bundled logo drawables from the logos list, plus one trailing footer cell. Each
 * logo loads the drawable named "logo_" + id through Glide, shows a VIP badge from logo.vip, and
 * shows a border when its id text equals selectedLogoId. A tap stores the new id and position,
 * rebinds the previously selected cell so its border is cleared, and writes the chosen logo and
 * its code onto the InputLogoActivity held by the listener. Binding also updates selectedPosition
 * whenever the bound logo matches selectedLogoId.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cyveria.invoice.ResManager;
import com.cyveria.invoice.activity.input.InputLogoActivity;
import com.cyveria.invoice.activity.input.LogoItemListener;
import com.cyveria.invoice.model.LogoData;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

/**
 * Grid adapter for the logo gallery — the last cell is a holder
 * footer, the rest show bundled logos.
 */
public final class LogoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type used by every cell except the last one.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    // Sentinel footer position
    private static final int VIEW_TYPE_ADD = 1;

    /**
     * Holds the logo cell — logo image + VIP/selection overlays and
     * dev-only debug-id label.
     */
    public static final class LogoHolder extends RecyclerView.ViewHolder {

        public final View logoItem;
        public final ImageView logoImage;
        public final View vipBadge;
        public final View selectBorder;
        public final TextView debugIdText;

        public LogoHolder(@NonNull View itemView) {
            super(itemView);
            logoItem = itemView.findViewById(R.id.logo_page);
            logoImage = itemView.findViewById(R.id.logo_page_logo);
            vipBadge = itemView.findViewById(R.id.logo_page_vip);
            selectBorder = itemView.findViewById(R.id.logo_page_select);
            debugIdText = itemView.findViewById(R.id.logo_page_debug_id);
        }
    }

    /**
     * Holds the trailing footer cell — no fields to bind.
     */
    public static final class LogoAddHolder extends RecyclerView.ViewHolder {
        public LogoAddHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public final ArrayList<LogoData> logos = new ArrayList<>();
    public LogoSelectListener listener;
    /**
     * Compared as text with "" + logo.id, so an id must be stored here in the same decimal form to
     * match.
     */
    public String selectedLogoId = "";
    /**
     * -1 means no selected row is known. Before any refresh the value is checked against
     * logos.size(), so neither the footer nor an out-of-range index is ever refreshed.
     */
    public int selectedPosition = -1;

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position. With 5 logos, positions 0–4 are logos and 5 is
        // the footer; with no logos, position 0 is the footer.
        return position == getItemCount() - 1 ? VIEW_TYPE_ADD : VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return logos.size() + 1;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ADD) {
            View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_template_holder, parent, false);
            return new LogoAddHolder(view);
        } else {
            View view = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_logo_list, parent, false);
            return new LogoHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind.
        if (getItemViewType(position) != VIEW_TYPE_NORMAL) return;
        if (holder instanceof LogoHolder h) {
            LogoData logo = logos.get(position);
            if (logo.vip) {
                h.vipBadge.setVisibility(View.VISIBLE);
            } else {
                h.vipBadge.setVisibility(View.GONE);
            }
            String resName = "logo_" + logo.id;
            int resId = ResManager.getDrawableId(h.logoItem.getContext(), resName);
            // Glide loads only when a nonzero resource id comes back for the name, and centerCrop
            // fills the cell.
            if (resId != 0) {
                Glide.with(h.itemView.getContext()).load(resId).centerCrop()
                        .into(h.logoImage);
            }
            // Matching during bind keeps selectedPosition on the selected logo's current row when
            // it is bound.
            if (TextUtils.equals(selectedLogoId, "" + logo.id)) {
                h.selectBorder.setVisibility(View.VISIBLE);
                selectedPosition = position;
            } else {
                h.selectBorder.setVisibility(View.GONE);
            }
            h.logoItem.setOnClickListener(v -> {
                // selectedLogoId is changed before the old row is refreshed, so the old row's
                // rebind no longer matches and hides its border.
                selectedLogoId = "" + logo.id;
                if (selectedPosition >= 0 && selectedPosition < logos.size()) {
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                if (listener != null) {
                    // The listener must be a LogoItemListener; any other implementation makes this
                    // cast throw ClassCastException.
                    InputLogoActivity activity = ((LogoItemListener) listener).activity;
                    activity.selectedLogo = logo;
                    activity.currentLogoCode = "" + logo.id;
                }
                // The tapped cell's border is shown directly rather than by rebinding this row.
                h.selectBorder.setVisibility(View.VISIBLE);
            });
            // The debug label is hidden and cleared for every logo cell.
            h.debugIdText.setVisibility(View.GONE);
            h.debugIdText.setText("");
        }
    }

    /** Receiver for the logo cell tap — fires when a logo cell is tapped. */
    public interface LogoSelectListener {
    }
}
