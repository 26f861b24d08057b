/*
 * Handles a tap on a client row, and does nothing when the ClientAdapter has no listener. In
 * select mode the tap flips the row's check box; otherwise the client and its position are passed
 * to the listener's onItemClicked.
 */
package app.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.cyveria.invoice.model.Client;

public final class ClientClickListener3 implements View.OnClickListener {

    public final ClientAdapter owner;
    public final ClientAdapter.ClientViewHolder holder;
    public final Client client;
    public final int position;

    public ClientClickListener3(ClientAdapter owner, ClientAdapter.ClientViewHolder holder, Client client, int position) {
        this.owner = owner;
        this.holder = holder;
        this.client = client;
        this.position = position;
    }

    @Override
    public void onClick(View it) {
        ClientAdapter.ClientPickerCallback listener = owner.listener;
        if (listener != null) {
            if (owner.isSelectMode) {
                CompoundButton checkBox = holder.checkBox;
                // setChecked always changes the state here, so any OnCheckedChangeListener on the
                // box runs; the tap itself reports nothing else.
                checkBox.setChecked(!checkBox.isChecked());
            } else {
                listener.onItemClicked(client, position);
            }
        }
    }
}
