/*
 * Relays client-list adapter events into the ClientFragment given at construction, writing its
 * fields and calling its methods directly. A long press switches the toolbar and the adapter into
 * check mode together. A plain tap opens the editor only outside check mode. The row popup offers
 * edit or a single-client delete. Each handler reads the fragment's state at the moment it runs.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.ClientFragment;
import com.cyveria.invoice.model.Client;
import com.cyveria.invoice.model.ToolbarMode;

import java.util.ArrayList;

import app.adapter.ClientAdapter;
import analytics.Analytics;
import app.dialog3.PopupMenuHelper;

public final class ClientListListener implements ClientAdapter.ClientPickerCallback {

    public final ClientFragment fragment;

    public ClientListListener(ClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSizeSelected(int selectedCount) {
        // The adapter reports the new selection count; it is stored on the fragment before
        // updateSize runs, so updateSize reads the current value.
        fragment.selectedCount = selectedCount;
        fragment.updateSize();
    }

    @Override
    public void onCheckModeRequested() {
        // The toolbar and adapter modes change together; with no adapter yet, neither changes, so
        // the toolbar does not show check mode over a list that is not in check mode.
        if (fragment.clientAdapter != null) {
            fragment.updateToolbarMode(ToolbarMode.TYPE_CHECK_MODE);
            fragment.clientAdapter.setCheckMode(true);
        }
    }

    @Override
    public void onItemClicked(Client client, int position) {
        // In check mode a tap opens nothing and logs nothing here.
        if (fragment.toolbarMode != ToolbarMode.TYPE_CHECK_MODE) {
            ClientFragment.editClient(fragment, client);
            Analytics.getInstance().logEvent("client_edit");
        }
    }

    @Override
    public void onItemLongClicked(View view, Client client, int position) {
        // The popup needs an activity, so a detached fragment returns before anything is shown or
        // logged.
        if (fragment.getActivity() == null) {
            return;
        }
        PopupMenuHelper.showPopupMenu(fragment.getActivity(), view, new PopupMenuHelper.PopupMenuCallback() {
            @Override
            public void onEdit() {
                Analytics.getInstance().logEvent("client_edit");
                ClientFragment.editClient(fragment, client);
            }

            @Override
            public void onDelete() {
                Analytics.getInstance().logEvent("client_delete");
                // fragment.delete takes a list, so the one client is wrapped in a one-element
                // list.
                ArrayList<Client> deleteClients = new ArrayList<>();
                deleteClients.add(client);
                fragment.delete(deleteClients);
            }
        });
    }
}
