/*
 * Toolbar handler for the add-client screen. The back button closes the activity only while the
 * toolbar is in normal mode, and the right button does nothing.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class AddClientBackClickListener implements ToolbarView.OnToolbarClick {
    public final InputAddClientActivity activity;

    public AddClientBackClickListener(InputAddClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View view) {
        InputAddClientActivity a = activity;
        // In any other mode, such as search, the back tap is ignored here.
        if (a.mode == ToolbarMode.TYPE_NORMAL) {
            a.finish();
        }
    }

    @Override
    public void onRightClicked(View view) {
    }
}
