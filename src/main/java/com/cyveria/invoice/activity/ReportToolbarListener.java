/*
 * Back on the report toolbar finishes ReportActivity; the right button is wired to nothing.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class ReportToolbarListener implements ToolbarView.OnToolbarClick {
    public final ReportActivity activity;

    public ReportToolbarListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View view) {

        activity.finish();
    }

    @Override
    public void onRightClicked(View view) {

    }
}
