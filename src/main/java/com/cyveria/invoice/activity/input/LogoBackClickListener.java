/*
 * Handles the logo screen's toolbar: back closes InputLogoActivity only when its allowBackPress
 * check returns true, and the right button does nothing.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class LogoBackClickListener implements ToolbarView.OnToolbarClick {
    public final InputLogoActivity activity;

    public LogoBackClickListener(InputLogoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClicked(View view) {
        InputLogoActivity activity = this.activity;
        if (activity.allowBackPress()) {
            activity.finish();
        }
    }

    @Override
    public final void onRightClicked(View view) {
    }
}
