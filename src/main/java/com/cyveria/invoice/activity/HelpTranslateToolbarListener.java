/*
 * Closes the help-translate screen when the toolbar back button is pressed; the right toolbar
 * button has no action.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class HelpTranslateToolbarListener
        implements ToolbarView.OnToolbarClick {
    public final HelpTranslateActivity activity;

    public HelpTranslateToolbarListener(
            HelpTranslateActivity helpTranslateActivity) {
        this.activity = helpTranslateActivity;
    }

    @Override
    public final void onBackClicked(View view) {
        this.activity.finish();
    }

    @Override
    public final void onRightClicked(View view) {
    }
}
