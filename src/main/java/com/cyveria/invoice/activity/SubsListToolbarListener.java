/*
 * Closes the subscription list screen when its toolbar back button is pressed; the right toolbar
 * button does nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class SubsListToolbarListener implements
        ToolbarView.OnToolbarClick {
    public final SubsListActivity activity;

    public SubsListToolbarListener(SubsListActivity subsListActivity) {
        this.activity = subsListActivity;
    }

    @Override
    public final void onBackClicked(View view) {
        this.activity.finish();
    }

    @Override
    public final void onRightClicked(View view) {
    }
}
