/*
 * Toolbar back handler for the client info screen. It finishes the activity only when
 * allowBackPress returns true, and the right action is a no-op.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class InputClientBackListener implements ToolbarView.OnToolbarClick {
    public final InputClientInfoActivity activity;

    public InputClientBackListener(InputClientInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClicked(View view) {
        if (this.activity.allowBackPress()) {
            this.activity.finish();
        }
    }

    @Override
    public final void onRightClicked(View view) {
        
    }
}
