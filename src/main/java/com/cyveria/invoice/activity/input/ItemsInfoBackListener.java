/*
 * Toolbar handler for the item-info screen. Back closes the screen only when allowBackPress allows
 * it, and the right button does nothing.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.view.ToolbarView;

public final class ItemsInfoBackListener implements ToolbarView.OnToolbarClick {
    public final InputItemsInfoActivity activity;

    public ItemsInfoBackListener(InputItemsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View view) {
        if (activity.allowBackPress()) {
            activity.finish();
        }
    }

    @Override
    public void onRightClicked(View view) {

    }
}
