/*
 * Handles a tap on a client row in a picker. It marks the row, records its index as the selection,
 * stores the client in the InvoiceManager singleton, and closes the picker activity with result
 * -1, which is Activity.RESULT_OK.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.ClientPickerCallback;
import com.cyveria.invoice.model.Client;

public final class ClientClickListener implements View.OnClickListener {

	public final ClientListAdapter adapter;
	public final ClientListAdapter.ClientViewHolder holder;
	public final int position;
	public final Client client;

	public ClientClickListener(ClientListAdapter adapter, ClientListAdapter.ClientViewHolder holder, int position, Client client) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.client = client;
	}

	@Override
	public void onClick(View v) {
		ClientListAdapter.OnClientSelectListener listener = adapter.listener;
		if (listener != null) {
			holder.radioButton.setChecked(true);
			// Only a valid old index is refreshed. Its rebind runs after selectedPosition is
			// updated below, so the old row's radio button turns off.
			if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.clients.size()) {
				adapter.notifyItemChanged(adapter.selectedPosition);
			}
			adapter.selectedPosition = position;
			ClientPickerCallback callback = (ClientPickerCallback) listener;
			InvoiceManager.getInstance().setClient(client);
			Activity activity = callback.activity;
			activity.setResult(-1);
			activity.finish();
		}
	}
}
