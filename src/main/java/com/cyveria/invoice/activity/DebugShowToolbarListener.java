/*
 * Handles the debug screen's toolbar: back closes DebugShowActivity, and the right button does
 * nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class DebugShowToolbarListener implements ToolbarView.OnToolbarClick {
    public final DebugShowActivity activity;

    public DebugShowToolbarListener(DebugShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View view) {

        activity.finish();
    }

    /**
     * Left empty, so a tap on the right toolbar button has no effect on this screen.
     */
    @Override
    public void onRightClicked(View view) {

    }
}
