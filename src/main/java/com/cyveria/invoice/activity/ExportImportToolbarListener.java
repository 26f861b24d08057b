/*
 * Toolbar handler for the export/import screen. Back finishes the activity.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class ExportImportToolbarListener
        implements ToolbarView.OnToolbarClick {
    public final ExportImportActivity activity;

    public ExportImportToolbarListener(ExportImportActivity activity) {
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
