/*
 * Handles the edit button of a client row. It notes the row index on the picker activity, hands
 * the client to InvoiceManager as the client to edit, opens InputClientInfoActivity for a result,
 * and then logs an analytics event.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.ClientPickerCallback;
import com.cyveria.invoice.activity.input.InputAddClientActivity;
import com.cyveria.invoice.activity.input.InputClientInfoActivity;
import com.cyveria.invoice.model.Client;

import analytics.Analytics;

public final class ClientEditClickListener implements View.OnClickListener {

	public final ClientListAdapter adapter;
	public final Client client;
	public final int position;

	public ClientEditClickListener(ClientListAdapter adapter, Client client, int position) {
		this.adapter = adapter;
		this.client = client;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		ClientListAdapter.OnClientSelectListener listener = adapter.listener;
		if (listener != null) {
			// The listener must be a ClientPickerCallback, or this cast throws ClassCastException.
			InputAddClientActivity activity = ((ClientPickerCallback) listener).activity;
			activity.clickedPosition = position;
			InvoiceManager manager = InvoiceManager.getInstance();
			manager.setEditClient(client);
			Client currentClient = InvoiceManager.getInstance().getClient();
			Intent intent = new Intent(activity, InputClientInfoActivity.class);
			// Clients are matched by creation time. Request code 4 is used when the edited client
			// is the one currently set in InvoiceManager and 5 otherwise, so the result handler
			// can tell the two cases apart.
			if (currentClient != null && client.getCreateTime() == currentClient.getCreateTime()) {
				activity.startActivityForResult(intent, 4);
			} else {
				activity.startActivityForResult(intent, 5);
			}
			Analytics.getInstance().logEvent("invoice_create_client_edit");
		}
	}
}
