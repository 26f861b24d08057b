/*
 * Backs a single-choice RecyclerView of clients. Each row shows a radio button driven by
 * selectedPosition, the name, one contact line and an optional detail line. A tap on the row goes
 * to ClientClickListener and a tap on the edit button goes to ClientEditClickListener; both reach
 * the hosting activity by casting listener to ClientPickerCallback.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyveria.invoice.model.Client;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import java.util.ArrayList;

public final class ClientListAdapter extends RecyclerView.Adapter {

	/**
	 * Declares no methods. The click listeners cast it to ClientPickerCallback and do nothing
	 * while it is null.
	 */
	public interface OnClientSelectListener {
	}

	public final ArrayList<Client> clients = new ArrayList<Client>();
	/**
	 * Index of the chosen client, or -1 for none; ClientClickListener updates it.
	 */
	public int selectedPosition = -1;
	public OnClientSelectListener listener;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = InstallerVersionExtractor.inflateLayout(parent, R.layout.item_client_list, parent, false);
		ClientViewHolder holder = new ClientViewHolder(itemView);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ClientViewHolder itemHolder = (ClientViewHolder) holder;
		Client client = clients.get(position);

		if (selectedPosition == position) {
			itemHolder.radioButton.setChecked(true);
		} else {
			itemHolder.radioButton.setChecked(false);
		}
		// Both optional lines are hidden first because holders are reused and would otherwise keep
		// the text of an earlier client.
		itemHolder.phoneText.setVisibility(View.GONE);
		itemHolder.detailText.setVisibility(View.GONE);
		String clientName = client.getName();
		itemHolder.nameText.setText(clientName);
		
		if (!TextUtils.isEmpty(client.getPhone())) {
			itemHolder.phoneText.setText(client.getPhone());
			itemHolder.phoneText.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(client.getEmail())) {
			itemHolder.phoneText.setText(client.getEmail());
			itemHolder.phoneText.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(client.getAddressLine1())) {
			itemHolder.phoneText.setText(client.getAddressLine1());
			itemHolder.phoneText.setVisibility(View.VISIBLE);
		} else if (!TextUtils.isEmpty(client.getAddressLine2())) {
			itemHolder.phoneText.setText(client.getAddressLine2());
			itemHolder.phoneText.setVisibility(View.VISIBLE);
		}

		if (!TextUtils.isEmpty(client.getDetail()) ) {
			String detail = client.getDetail() ;
			itemHolder.detailText.setText(detail);
			itemHolder.detailText.setVisibility(View.VISIBLE);
		}

		// Listeners are rebuilt on each bind so they carry this row's position and client.
		ClientClickListener itemClickListener = new ClientClickListener(this, itemHolder, position, client);
		itemHolder.itemContainer.setOnClickListener(itemClickListener);
		
		ClientEditClickListener editClickListener = new ClientEditClickListener(this, client, position);
		itemHolder.editButton.setOnClickListener(editClickListener);
	}

	@Override
	public int getItemCount() {
		return clients.size();
	}

	public static final class ClientViewHolder extends RecyclerView.ViewHolder {
		public final View itemContainer;
		public final View editButton;
		public final RadioButton radioButton;
		public final TextView nameText;
		public final TextView phoneText;
		public final TextView detailText;

		public ClientViewHolder(View itemView) {
			super(itemView);

			
			itemContainer = itemView.findViewById(R.id.client_item);
			radioButton = (RadioButton) itemView.findViewById(R.id.client_item_radioBtn);
			nameText = (TextView) itemView.findViewById(R.id.client_item_name);
			phoneText = (TextView) itemView.findViewById(R.id.client_item_info1);
			detailText = (TextView) itemView.findViewById(R.id.client_item_info2);
			editButton = itemView.findViewById(R.id.client_item_edit);
		}
	}

}
