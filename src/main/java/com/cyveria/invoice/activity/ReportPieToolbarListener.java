/*
 * Closes the pie report screen when its toolbar back button is pressed; the right toolbar button
 * has no action.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class ReportPieToolbarListener
        implements ToolbarView.OnToolbarClick {
    public final ReportPieActivity activity;

    public ReportPieToolbarListener(ReportPieActivity reportPieActivity) {
        this.activity = reportPieActivity;
    }

    @Override
    public final void onBackClicked(View view) {
        this.activity.finish();
    }

    @Override
    public final void onRightClicked(View view) {
    }
}
