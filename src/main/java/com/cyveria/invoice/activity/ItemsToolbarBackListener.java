/*
 * Moves the items list back one level. Back from check mode returns the toolbar to normal and
 * turns off adapter selection, and back from normal mode closes the activity.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class ItemsToolbarBackListener implements ToolbarView.OnToolbarClick {

    public final ItemsActivity activity;

    public ItemsToolbarBackListener(ItemsActivity a) {
        activity = a;
    }

    @Override
    public void onRightClicked(View v) {
    }

    @Override
    public void onBackClicked(View v) {
        // Any other mode, such as search, is left unchanged by back.
        if (activity.toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            activity.updateToolbar(ToolbarMode.TYPE_NORMAL);
            if (activity.adapter != null) {
                activity.adapter.setSelectionMode(false);
            }
        } else if (activity.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            activity.finish();
        }
    }
}
