/*
 * Toolbar back handler for the business info screen. It finishes the activity only when the
 * activity's allowBackPress check returns true, and its right action does nothing.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class InputBusinessInfoBackListener implements ToolbarView.OnToolbarClick {
    public final InputBusinessInfoActivity activity;

    public InputBusinessInfoBackListener(InputBusinessInfoActivity activity) {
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
