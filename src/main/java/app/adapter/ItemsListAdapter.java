/*
 * Backs the items list, which has two modes: a normal mode with a more button on each row, and a
 * selection mode with a checkbox on each row. The selection is kept as row indices in
 * selectedPositions, which each bind and getSelectedItems read. setSelectionMode, toggleSelectAll
 * and the checkbox listener change it. Row listeners are rebuilt on every bind so they carry the
 * current position and item. setItems replaces the data through a DiffUtil pass.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.model.Items;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;
import java.util.List;

import app.util.ViewUtils;

public final class ItemsListAdapter extends RecyclerView.Adapter {
	
	public interface ItemsActionListener {

		void onItemEdit(Items clicked, int position);
		
		void onMoreClick(View anchor, Items menuItems, int menuPosition);
		
		void onItemLongClick();
		
		void onSelectionStart(int position);
		
	}
	
	public final ArrayList<Items> items = new ArrayList<Items>();
	public ItemsActionListener listener;
	/**
	 * Holds indices into items, not item objects; contains and add box int values into Integer,
	 * which compares by value.
	 */
	public final ArrayList<Integer> selectedPositions = new ArrayList<Integer>();
	public boolean selectionMode = false;
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_items_management_list, parent, false);
		ItemsViewHolder holder = new ItemsViewHolder(itemView);
		return holder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ItemsViewHolder itemHolder = (ItemsViewHolder) holder;
		Items data = items.get(position);
		itemHolder.info1Text.setVisibility(View.GONE);
		String itemName = data.getName();
		itemHolder.nameText.setText(itemName);
		// rate
		String rateText = ViewUtils.formatAmount(1, null, data.getRate());
		itemHolder.rateText.setText(rateText);
		
		if (!TextUtils.isEmpty(data.getDes())) {
			String infoText = data.getDes();
			itemHolder.info1Text.setText(infoText);
			itemHolder.info1Text.setVisibility(View.VISIBLE);
		}

        boolean isChecked = selectedPositions.contains(position);
        // The old listener is removed before setChecked. Otherwise, setting the state on a reused
        // holder would fire the listener left by an earlier row, with that row's position.
        itemHolder.checkBox.setOnCheckedChangeListener(null);
        itemHolder.checkBox.setChecked(isChecked);
        if (selectionMode) {
            itemHolder.checkBox.setVisibility(View.VISIBLE);
            itemHolder.moreButton.setVisibility(View.GONE);
        } else {
            itemHolder.checkBox.setVisibility(View.GONE);
            itemHolder.moreButton.setVisibility(View.VISIBLE);
        }
		ItemMoreClickListener moreListener = new ItemMoreClickListener(this, data, position);
		itemHolder.moreButton.setOnClickListener(moreListener);

        ItemCheckedListener checkedListener = new ItemCheckedListener(this, position);
        itemHolder.checkBox.setOnCheckedChangeListener(checkedListener);
		ItemViewClickListener itemClickListener = new ItemViewClickListener(this, itemHolder, data, position);
		itemHolder.itemContainer.setOnClickListener(itemClickListener);
		// Every row gets a long-click listener, so a long press reaches onItemLongClick in both
		// modes.
		itemHolder.itemContainer.setOnLongClickListener(new ItemLongClickListener(this));
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
	
	public List<Items> getSelectedItems() {
		List<Items> selectedItems = new ArrayList<Items>();
		// Items come out in the order their indices were added, not in list order.
		for (Integer pos: selectedPositions) {
			Items item = items.get(pos);
			selectedItems.add(item);
		}
		return selectedItems;
	}
	
	public void toggleSelectAll() {
		if (selectionMode) {
			int selectionSize = selectedPositions.size();
			// Compares counts: if any row is unselected the missing indices are added, otherwise
			// the selection is cleared. With 5 rows and 2 selected, the other 3 are added; with
			// all 5 selected, the list empties.
			if (selectionSize != getItemCount()) {
				for (int i = 0; i < getItemCount(); i++) {
					if (!selectedPositions.contains(i)) {
						selectedPositions.add(i);
					}
				}
			} else {
				selectedPositions.clear();
			}
			notifyDataSetChanged();
		}
	}
	
	public void setItems(List<Items> data) {
		// A null or empty list skips the diff and does a full refresh.
		if (data == null || data.size() == 0) {
			items.clear();
            notifyDataSetChanged();
			return;
		}
		
		// The diff must be computed before items is overwritten, since the callback is given the
		// live items list as the old data; dispatchUpdatesTo then sends only the changed
		// positions.
		DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemsDiffCallback(items, data));
		items.clear();
		items.addAll(data);
		diffResult.dispatchUpdatesTo(this);
	}
	
	public void setSelectionMode(boolean selectionMode) {
		// A call with the current mode does nothing, so the selection survives. A real switch
		// clears it and rebinds every row to swap the checkbox and the more button.
		if (this.selectionMode == selectionMode) {
			return;
		}
		selectedPositions.clear();
		this.selectionMode = selectionMode;
		if (selectionMode && listener != null) {
			listener.onSelectionStart(0);
		}
		notifyDataSetChanged();
	}

	public static final class ItemsViewHolder extends RecyclerView.ViewHolder {
		
		public final View itemContainer;
		public final View moreButton;
		public final CheckBox checkBox;
		public final TextView info1Text;
		public final TextView nameText;
		public final TextView rateText;

		public ItemsViewHolder(View itemView) {
			super(itemView);

			itemContainer = itemView.findViewById(R.id.items_item);
			nameText = (TextView) itemView.findViewById(R.id.items_item_name);
			info1Text = (TextView) itemView.findViewById(R.id.items_item_info1);
			rateText = (TextView) itemView.findViewById(R.id.items_item_rate);
			moreButton = itemView.findViewById(R.id.items_item_more);
			checkBox = (CheckBox) itemView.findViewById(R.id.items_item_check);
		}
	}
	
}
