/*
 * Routes the template screen's toolbar back button through allowBackPress, finishing directly only
 * when nothing changed; with a change the dialog shown there decides. The right-button callback
 * does nothing.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class TemplateToolbarListener implements ToolbarView.OnToolbarClick {
    public final InputTemplateActivity activity;

    public TemplateToolbarListener(InputTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClicked(View v) {
        InputTemplateActivity activity = this.activity;
        // On false the leave dialog is already showing, so the screen must not be finished here.
        if (activity.allowBackPress()) {
            activity.finish();
        }
    }

    @Override
    public final void onRightClicked(View v) {
    }
}
