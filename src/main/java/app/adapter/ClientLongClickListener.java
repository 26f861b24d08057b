/*
 * A long press on a client row asks the ClientAdapter's listener, if one is set, to enter check
 * mode.
 */
package app.adapter;

import android.view.View;

public final class ClientLongClickListener implements View.OnLongClickListener {

    public final ClientAdapter owner;

    public ClientLongClickListener(ClientAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View it) {
        ClientAdapter.ClientPickerCallback listener = this.owner.listener;
        if (listener != null) {
            listener.onCheckModeRequested();
        }

        // Returns true even when there is no listener, so the long press is always consumed.
        return true;
    }
}
