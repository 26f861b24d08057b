/*
 * Handles the client toolbar's right-1 button. In normal mode it enters check mode and turns on
 * selection in the adapter. In check mode it deletes the clients currently selected.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.ClientFragment;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;

public final class ClientBulkActionListener implements ToolbarView.OnToolbarRight1Click {

    public final ClientFragment fragment;

    public ClientBulkActionListener(ClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRight1Clicked(View view) {
        // Without an adapter there is nothing to select or delete, so the click is ignored.
        if (fragment.clientAdapter == null) {
            return;
        }
        if (fragment.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            fragment.updateToolbarMode(ToolbarMode.TYPE_CHECK_MODE);
            fragment.clientAdapter.setCheckMode(true);
            // The event is logged when check mode is entered, not when the delete happens.
            Analytics.getInstance().logEvent("client_delete_all");
        } else if (fragment.toolbarMode == ToolbarMode.TYPE_CHECK_MODE && fragment.clientAdapter != null) {
            fragment.delete(fragment.clientAdapter.getSelectedClients());
        }
    }
}
