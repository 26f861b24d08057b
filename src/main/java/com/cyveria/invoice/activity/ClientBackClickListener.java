/*
 * Handles the toolbar back button on the client screen according to the activity's current toolbar
 * mode. In check mode it returns to normal mode and turns off the adapter's selection checkboxes.
 * In normal mode it closes the activity.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class ClientBackClickListener implements
        ToolbarView.OnToolbarClick {
    public final ClientActivity activity;

    public ClientBackClickListener(ClientActivity clientActivity) {
        this.activity = clientActivity;
    }

    @Override
    public final void onBackClicked(View view) {
        // Other modes, such as search, match neither branch, so back does nothing here.
        if (this.activity.toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            this.activity.updateToolbar(ToolbarMode.TYPE_NORMAL);
            if (this.activity.adapter != null) {
                this.activity.adapter.setCheckMode(false);
            }
        } else if (this.activity.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            this.activity.finish();
        }
    }

    @Override
    public final void onRightClicked(View view) {
    }
}
