/*
 * Toolbar handler for the subscription cancel reason screen. Back finishes the activity.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class SubsCancelToolbarListener
        implements ToolbarView.OnToolbarClick {
    public final SubsCancelReasonActivity activity;

    public SubsCancelToolbarListener(SubsCancelReasonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackClicked(View v) {
        activity.finish();
    }

    /**
     * No action is bound to the right toolbar button on this screen.
     */
    @Override
    public final void onRightClicked(View v) {
    }
}
