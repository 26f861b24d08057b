/*
 * Drives the second right toolbar button of the client screen. From normal mode it enters check
 * mode so clients can be picked for deletion. A second press while in check mode deletes the
 * clients the adapter reports as selected.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import analytics.Analytics;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class ClientRight2ClickListener implements
        ToolbarView.OnToolbarRight2Click {
    public final ClientActivity activity;

    public ClientRight2ClickListener(ClientActivity clientActivity) {
        this.activity = clientActivity;
    }

    @Override
    public final void onRight2Clicked(View view) {
        // Without an adapter neither branch can act, so the press is ignored.
        if (this.activity.adapter == null) {
            return;
        }
        if (this.activity.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            this.activity.updateToolbar(ToolbarMode.TYPE_CHECK_MODE);
            this.activity.adapter.setCheckMode(true);
            Analytics.getInstance().logEvent("client_delete_all");
        } else if (this.activity.toolbarMode == ToolbarMode.TYPE_CHECK_MODE && this.activity.adapter != null) {
            this.activity.delete(this.activity.adapter.getSelectedClients());
        }
    }
}
