/*
 * Receives item and selection callbacks from the client list adapter and routes them into the
 * client activity. Tapping a client opens its editor unless the list is in check mode. A long
 * press shows a popup menu whose edit choice opens the same editor and whose delete choice goes to
 * the activity's delete routine. Selection count changes are copied into the activity before it
 * refreshes its count display.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import app.adapter.ClientAdapter;
import analytics.Analytics;
import app.dialog3.PopupMenuHelper;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.ToolbarMode;

import java.util.ArrayList;

public final class ClientItemActionListener implements
        ClientAdapter.ClientPickerCallback {
    public final ClientActivity activity;

    public ClientItemActionListener(ClientActivity clientActivity) {
        this.activity = clientActivity;
    }

    @Override
    public final void onCheckModeRequested() {
        // Without an adapter, neither the toolbar nor the list switches to check mode.
        if (this.activity.adapter != null) {
            this.activity.updateToolbar(ToolbarMode.TYPE_CHECK_MODE);
            this.activity.adapter.setCheckMode(true);
        }
    }

    @Override
    public final void onSizeSelected(int n) {
        this.activity.selectedCount = n;
        this.activity.updateSize();
    }

    @Override
    public final void onItemClicked(final Client client, int n) {
        // In check mode a tap opens nothing here and logs no event.
        if (this.activity.toolbarMode != ToolbarMode.TYPE_CHECK_MODE) {
            ClientActivity.startEditClient(this.activity, client);
            Analytics.Companion.getInstance().logEvent("client_edit");
        }
    }

    @Override
    public final void onItemLongClicked(View view, final Client client, int n) {
        PopupMenuHelper.PopupMenuCallback callback = new PopupMenuHelper.PopupMenuCallback() {
            @Override
            public final void onEdit() {
                Analytics.Companion.getInstance().logEvent("client_edit");
                ClientActivity.startEditClient(ClientItemActionListener.this.activity, client);
            }

            @Override
            public final void onDelete() {
                Analytics.getInstance().logEvent("client_delete");
                Client client2 = client;
                // The single client is wrapped in a one-element list because the activity's delete
                // takes a list, the same call used for deleting the selected clients.
                ArrayList<Client> arrayList = new ArrayList<Client>();
                arrayList.add(client2);
                ClientItemActionListener.this.activity.delete(arrayList);
            }
        };
        PopupMenuHelper.showPopupMenu(this.activity, view, callback);
    }
}
