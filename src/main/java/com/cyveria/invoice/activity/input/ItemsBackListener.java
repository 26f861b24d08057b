/*
 * Back button of the add-items screen. It finishes the activity only in normal toolbar mode and
 * ignores the press in any other mode; the right button does nothing.
 */
package com.cyveria.invoice.activity.input;

import android.view.View;

import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class ItemsBackListener implements ToolbarView.OnToolbarClick {
    public final InputAddItemsActivity activity;

    public ItemsBackListener(InputAddItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View view) {
        if (activity.mode == ToolbarMode.TYPE_NORMAL) {
            activity.finish();
        }
    }

    @Override
    public void onRightClicked(View view) {

    }
}
