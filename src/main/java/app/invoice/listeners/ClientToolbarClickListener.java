/*
 * Handles the client toolbar's back and right buttons. Back leaves check mode and turns off
 * adapter selection, or in normal mode posts event 201 through EventLogger. The right button does
 * nothing.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.ClientFragment;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

import event.EventLogger;

public final class ClientToolbarClickListener implements ToolbarView.OnToolbarClick {

    public final ClientFragment fragment;

    public ClientToolbarClickListener(ClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackClicked(View view) {
        // Search mode matches neither branch, so back does nothing there.
        if (fragment.toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            fragment.updateToolbarMode(ToolbarMode.TYPE_NORMAL);
            if (fragment.clientAdapter != null) {
                fragment.clientAdapter.setCheckMode(false);
            }
        } else if (fragment.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            // The null argument means the event carries no payload.
            EventLogger.post(201, null);
        }
    }

    @Override
    public final void onRightClicked(View view) {}
}
