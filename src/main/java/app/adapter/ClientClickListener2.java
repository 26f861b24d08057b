package app.adapter;

import android.view.View;

import com.cyveria.invoice.model.Client;

/**
 * Forwards a client row tap, with the client and its position, to
 * the adapter's picker callback.
 */
public final class ClientClickListener2 implements View.OnClickListener {
    public final ClientAdapter owner;
    public final Client client;
    /**
     * Captured when the listener is created and passed on unchanged.
     */
    public final int position;

    public ClientClickListener2(ClientAdapter adapter, Client client, int position) {
        this.owner = adapter;
        this.client = client;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Read on every tap, so a callback set after binding still takes effect. When it is null,
        // the tap is ignored.
        ClientAdapter.ClientPickerCallback callback = owner.listener;
        if (callback != null) {
            callback.onItemLongClicked(v, client, position);
        }
    }
}
