/*
 * Backs a single-choice RecyclerView of businesses, where each row shows a name and a checkbox.
 * The checkbox state comes only from selectedPosition, so a row is checked only when its index
 * equals it. Taps on a row go to a BusinessCheckListener built with the adapter, holder, position
 * and business.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.model.Business;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public final class BusinessListAdapter extends RecyclerView.Adapter {
	
	public interface OnBusinessSelectListener {
		
		void onSelectionChanged();
		
	}
	
	public final ArrayList<Business> businesses = new ArrayList<Business>();
	/**
	 * Index of the chosen business, or -1 when none is chosen; onBindViewHolder compares it with
	 * each row index.
	 */
	public int selectedPosition = -1;
	public OnBusinessSelectListener listener;
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_business_sync_list, parent, false);
		BusinessViewHolder holder = new BusinessViewHolder(itemView);
		return holder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		BusinessViewHolder itemHolder = (BusinessViewHolder) holder;
		Business business = businesses.get(position);
		// A null or empty name shows the empty_business_name string instead.
		if (TextUtils.isEmpty(business.getName())) {
			itemHolder.nameText.setText(R.string.empty_business_name);
		} else {
			itemHolder.nameText.setText(business.getName());
		}
		// Set on every bind because holders are reused; without it, a recycled row could keep the
		// check mark of the row it showed before.
		itemHolder.checkBox.setChecked(selectedPosition == position);
		BusinessCheckListener itemCheckListener = new BusinessCheckListener(this, itemHolder, position, business);
		itemHolder.itemContainer.setOnClickListener(itemCheckListener);
	}
	
	@Override
	public int getItemCount() {
		return businesses.size();
	}
	
	public static final class BusinessViewHolder extends RecyclerView.ViewHolder {

		public final View itemContainer;
		public final CheckBox checkBox;
		public final TextView nameText;

		public BusinessViewHolder(View itemView) {
			super(itemView);

			itemContainer = itemView.findViewById(R.id.business_item);
			checkBox = (CheckBox) itemView.findViewById(R.id.business_item_checkbox);
			nameText = (TextView) itemView.findViewById(R.id.business_item_name);
		}
	}
	
}
