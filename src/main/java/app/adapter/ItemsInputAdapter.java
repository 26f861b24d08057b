/*
 * Lists invoice line items for editing. Each card shows the name, a quantity-times-rate line,
 * optional discount and tax lines, and the amount. Taps on a card, long presses and touches on the
 * drag handle go to listener objects that are given this adapter. The class implements
 * ItemTouchHelperAdapter for drag reordering, and ItemsChangeListener is the callback out for
 * reorder and selection events. setItems replaces the whole list and redraws every row.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.touch.ItemTouchHelperAdapter;
import app.util.ViewUtils;
import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Items;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

public final class ItemsInputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter
{
    /**
     * Items in display order; an index into this list equals the adapter position.
     */
    public final ArrayList<Items> items = new ArrayList<>();
    public final ArrayList<Items> pendingItems = new ArrayList<>();
    /**
     * The drag helper, reachable by the per-row listeners through this adapter; it stays null
     * until someone assigns it.
     */
    public androidx.recyclerview.widget.ItemTouchHelper touchHelper = null;
    public int dragStart;
    public int dragEnd;
    /**
     * Receives reorder and selection callbacks; it is assigned from outside the adapter.
     */
    public ItemsChangeListener listener;

    public interface ItemsChangeListener
    {
        /**
         * Called with the whole list after a reorder, not only the moved item.
         */
        void onItemsReordered(ArrayList<Items> items);

        void onItemSelected(Items items);
    }

    public final void setItems(List<Items> list)
    {
        // Copies the caller's elements into the adapter's own list; null leaves the list empty.
        items.clear();
        if (list != null)
        {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final Items item = items.get(position);
        itemViewHolder.nameText.setText(item.getName());

        // The line reads as the formatted quantity with the unit appended directly and no space,
        // then " x ", then the formatted rate.
        itemViewHolder.nameValueText.setText(
                ViewUtils.formatAmount(0, null, item.getQuantity()) + item.getUnit()
                        + " x " + ViewUtils.formatAmount(1, null, item.getRate()));
        // The discount group is shown only for a non-zero discount value. Otherwise the whole
        // group is hidden, so a reused card cannot keep an earlier item's discount.
        if (!ViewUtils.isZeroValue(item.getDiscountValue()))
        {
            itemViewHolder.discountValueText.setText(
                    ViewUtils.formatAmount(2, null, item.getDiscountTotal()));
            // Discount type 1 gets the bare label. Any other type appends the formatted discount
            // value in parentheses.
            itemViewHolder.discountLabel.setText(item.getDiscountType() == 1
                    ? App.instance.getResources().getString(R.string.input_invoice_discount)
                    : App.instance.getResources().getString(R.string.input_invoice_discount) + " (" + ViewUtils.formatAmount(3, null, item.getDiscountValue()) + ")");
            itemViewHolder.discountGroup.setVisibility(View.VISIBLE);
        }
        else
        {
            itemViewHolder.discountGroup.setVisibility(View.GONE);
        }
        // Tax follows the same rule. When shown, the label always carries the formatted tax value
        // in parentheses, and the tax total sits beside it.
        if (!ViewUtils.isZeroValue(item.getTaxValue()))
        {
            itemViewHolder.taxValueText.setText(
                    ViewUtils.formatAmount(1, null, item.getTaxTotal()));
            itemViewHolder.taxLabel.setText(
                    App.instance.getResources().getString(R.string.input_invoice_tax) + " (" + ViewUtils.formatAmount(4, null, item.getTaxValue()) + ")");
            itemViewHolder.taxGroup.setVisibility(View.VISIBLE);
        }
        else
        {
            itemViewHolder.taxGroup.setVisibility(View.GONE);
        }
        // The item's amount goes into rateText.
        itemViewHolder.rateText.setText(ViewUtils.formatAmount(1, null, item.getAmount()));
        // Listeners are rebuilt on each bind. The touch and long-click listeners receive the
        // holder rather than a fixed position.
        itemViewHolder.itemContainer.setOnClickListener(new ItemSelectClickListener(this, item));
        itemViewHolder.dragHandle.setOnTouchListener(new ItemTouchListener(this, itemViewHolder));
        itemViewHolder.itemContainer.setOnLongClickListener(new ItemLongClickListener2(this, itemViewHolder));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // There is only one view type, so viewType is ignored.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_items_input_list, parent, false));
    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder
    {
        public final View itemContainer;
        public final View dragHandle;
        public final TextView nameText;
        public final TextView nameValueText;
        public final View discountGroup;
        public final TextView discountLabel;
        public final TextView discountValueText;
        public final View taxGroup;
        public final TextView taxLabel;
        public final TextView taxValueText;
        public final TextView rateText;

        public ItemViewHolder(View itemView)
        {
            super(itemView);
            itemContainer = itemView.findViewById(R.id.items_item);
            dragHandle = itemView.findViewById(R.id.items_drag);
            nameText = itemView.findViewById(R.id.items_item_name);
            nameValueText = itemView.findViewById(R.id.items_item_name_value);
            discountGroup = itemView.findViewById(R.id.items_item_discount_group);
            discountLabel = itemView.findViewById(R.id.items_item_discount);
            discountValueText = itemView.findViewById(R.id.items_item_discount_value);
            taxGroup = itemView.findViewById(R.id.items_item_tax_group);
            taxLabel = itemView.findViewById(R.id.items_item_tax);
            taxValueText = itemView.findViewById(R.id.items_item_tax_value);
            rateText = itemView.findViewById(R.id.items_item_rate);
        }
    }
}
