/*
 * Toolbar listener for the sync screen: back closes the screen and the right button does nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class SyncToolbarListener implements ToolbarView.OnToolbarClick {
    public final SyncActivity activity;

    public SyncToolbarListener(SyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClicked(View v) {
        activity.finish();
    }

    @Override
    public final void onRightClicked(View v) {}
}
