/*
 * Handles the clear/close button shown while the client screen is in search mode, using the
 * activity's current search key to choose between the two actions. Outside search mode the press
 * does nothing.
 */
package com.cyveria.invoice.activity;

import android.text.TextUtils;
import android.view.View;

import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class ClientSearchClickListener implements
        ToolbarView.OnToolbarRight0Click {
    public final ClientActivity activity;

    public ClientSearchClickListener(ClientActivity clientActivity) {
        this.activity = clientActivity;
    }

    @Override
    public final void onRight0Clicked(View view) {
        if (this.activity.toolbarMode == ToolbarMode.TYPE_SEARCH) {
            // An empty search closes search mode, otherwise the text is cleared
            if (TextUtils.isEmpty((CharSequence) this.activity.searchKey)) {
                this.activity.updateToolbar(ToolbarMode.TYPE_NORMAL);
            } else if (this.activity.toolbar != null) {
                // Clearing the text leaves search mode open; only a press while the key is already
                // empty leaves it.
                this.activity.toolbar.setToolbarEditTextString("");
            }
        }
    }
}
