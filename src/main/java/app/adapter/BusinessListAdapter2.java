/*
 * Shows the businesses as cards, followed by one extra "add new company" card, so the row count is
 * always the list size plus one. A business row gets its logo or initial letter, its name, the VIP
 * badge and the selection ring, and it receives edit and select click listeners. The add row
 * receives AddBusinessClickListener. All three listeners reach the host activity through this
 * adapter's listener field. The select listener writes selectedPosition back, so that field is
 * state shared between the adapter and the listeners.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import event.EventLogger;
import com.bumptech.glide.Glide;
import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Business;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public final class BusinessListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The add row sits at index businesses.size(). An empty list therefore yields only the add
     * row, at position 0.
     */
    public final ArrayList<Business> businesses = new ArrayList<>();
    /**
     * This must be a CompanyAdapterListener for the casts in the click listeners to succeed. While
     * it is null, every tap does nothing.
     */
    public BusinessSelectListener listener;
    /**
     * The ring shows on the card at this position. It starts at 0, which is the first business, or
     * the add row when the list is empty; the add row never shows a ring.
     */
    public int selectedPosition = 0;
    /**
     * Counts null entries that have been logged, so the event is posted at most once for each
     * adapter instance.
     */
    public int nullItemLogCount = 0;

    public interface BusinessSelectListener
    {
    }

    // The extra last row is the "add new company" entry
    @Override
    public final int getItemViewType(int position)
    {
        // For example, with 3 businesses, positions 0 to 2 return 1 and position 3 returns 0.
        if (position == businesses.size())
        {
            return 0;
        }
        return 1;
    }

    @Override
    public final int getItemCount()
    {
        return businesses.size() + 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Both view types are built as BusinessViewHolder in onCreateViewHolder, so this cast
        // holds for every row.
        BusinessViewHolder topHolder = (BusinessViewHolder) holder;
        final int itemType = getItemViewType(position);
        if (itemType == 1)
        {
            final Business business = businesses.get(position);
            if (business == null)
            {
                // Only the first null entry this adapter meets is logged. Either way, the method
                // returns without binding the row.
                if (nullItemLogCount == 0)
                {
                    EventLogger.post(306, null);
                    nullItemLogCount += 1;
                }
                return;
            }
            // Undoes the padding, background and image that the add-row branch sets. It also
            // cancels any Glide load still aimed at this view, so a load from an earlier bind
            // cannot put its logo here.
            topHolder.editButton.setVisibility(View.VISIBLE);
            topHolder.logoImage.setPadding(0, 0, 0, 0);
            topHolder.logoImage.setBackground(null);
            Glide.with(topHolder.itemView.getContext()).clear(topHolder.logoImage);
            topHolder.logoImage.setImageDrawable(null);
            // With no logo, the first character of the name is shown instead; for example, "Acme"
            // gives "A". An empty name leaves the letter blank.
            if (TextUtils.isEmpty(business.getLogo()))
            {
                topHolder.initialText.setVisibility(View.VISIBLE);
                topHolder.initialText.setText("");
                if (!TextUtils.isEmpty(business.getName()))
                {
                    topHolder.initialText.setText(business.getName().charAt(0) + "");
                }
            }
            else
            {
                topHolder.initialText.setVisibility(View.GONE);
                Glide.with(topHolder.itemView.getContext()).load(business.getLogo()).into(topHolder.logoImage);
            }
            if (!TextUtils.isEmpty(business.getName()))
            {
                topHolder.nameText.setText(business.getName());
            }
            else
            {
                topHolder.nameText.setText("");
            }
            // The top holder view is visible only on the card at position 0.
            if (position > 0)
            {
                topHolder.topHolder.setVisibility(View.GONE);
            }
            else
            {
                topHolder.topHolder.setVisibility(View.VISIBLE);
            }
            if (business.getVip())
            {
                topHolder.vipBadge.setVisibility(View.VISIBLE);
            }
            else
            {
                topHolder.vipBadge.setVisibility(View.GONE);
            }
            // Drawn from selectedPosition, so after a selection change the old card loses its ring
            // once notifyItemChanged rebinds it.
            if (selectedPosition == position)
            {
                topHolder.ringView.setVisibility(View.VISIBLE);
            }
            else
            {
                topHolder.ringView.setVisibility(View.GONE);
            }
            // New listeners are created on each bind, so they capture this bind's business and
            // position.
            topHolder.editButton.setOnClickListener(new BusinessEditClickListener(this, business));
            topHolder.cardView.setOnClickListener(new BusinessSelectClickListener(this, position, topHolder, business));
        }
        else
        {
            // The add row shows an accent circle with a plus icon, inset by the 11dp dimension. It
            // has no letter, edit button or ring, and its VIP badge is always visible.
            int padding = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_11dp);
            topHolder.nameText.setText(R.string.add_new_company);
            Glide.with(topHolder.itemView.getContext()).clear(topHolder.logoImage);
            topHolder.logoImage.setBackgroundResource(R.drawable.shape_round_accent);
            topHolder.logoImage.setImageResource(R.drawable.ic_add_white);
            topHolder.logoImage.setPadding(padding, padding, padding, padding);
            topHolder.initialText.setVisibility(View.GONE);
            topHolder.editButton.setVisibility(View.GONE);
            topHolder.ringView.setVisibility(View.GONE);
            topHolder.vipBadge.setVisibility(View.VISIBLE);
            topHolder.cardView.setOnClickListener(new AddBusinessClickListener(this));
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Both view types inflate the same layout, so viewType goes unused here.
        return new BusinessViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_list, parent, false));
    }

    public static final class BusinessViewHolder extends RecyclerView.ViewHolder
    {
        public final CardView cardView;
        public final View ringView;
        public final TextView nameText;
        public final TextView initialText;
        public final ImageView logoImage;
        public final ImageView vipBadge;
        public final ImageView editButton;
        public final View topHolder;

        public BusinessViewHolder(View itemView)
        {
            super(itemView);
            cardView = itemView.findViewById(R.id.company_item);
            ringView = itemView.findViewById(R.id.company_ring);
            nameText = itemView.findViewById(R.id.company_name_tv);
            initialText = itemView.findViewById(R.id.company_image_tv);
            logoImage = itemView.findViewById(R.id.company_logo);
            vipBadge = itemView.findViewById(R.id.company_vip);
            editButton = itemView.findViewById(R.id.company_edit);
            topHolder = itemView.findViewById(R.id.company_top_holder);
        }
    }
}
