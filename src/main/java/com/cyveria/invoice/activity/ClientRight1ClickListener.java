/*
 * Drives the first right toolbar button of the client screen, whose role depends on the toolbar
 * mode. In normal mode it opens search and logs the search event. In check mode it asks the
 * adapter to toggle selecting every client.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import analytics.Analytics;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class ClientRight1ClickListener implements
        ToolbarView.OnToolbarRight1Click {
    public final ClientActivity activity;

    public ClientRight1ClickListener(ClientActivity clientActivity) {
        this.activity = clientActivity;
    }

    @Override
    public final void onRight1Clicked(View view) {
        if (this.activity.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            this.activity.updateToolbar(ToolbarMode.TYPE_SEARCH);
            Analytics.getInstance().logEvent("client_search");
        } else if (this.activity.toolbarMode == ToolbarMode.TYPE_CHECK_MODE && this.activity.adapter != null) {
            this.activity.adapter.toggleSelectAll();
        }
    }
}
