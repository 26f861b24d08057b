/*
 * Handles the items toolbar's back button. From check mode it returns to normal mode and turns off
 * adapter selection; from normal mode it posts event 201 through EventLogger. In search mode a
 * back press does nothing here, and the right-button callback is empty.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.ItemsFragment;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

import event.EventLogger;

public final class ItemsToolbarClickListener implements ToolbarView.OnToolbarClick {

    public final ItemsFragment fragment;

    public ItemsToolbarClickListener(ItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackClicked(View v) {
        if (fragment.toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            fragment.setToolbarMode(ToolbarMode.TYPE_NORMAL);
            if (fragment.itemsAdapter != null) {
                fragment.itemsAdapter.setSelectionMode(false);
            }
        } else if (fragment.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            EventLogger.post(201, null);
        }
    }

    @Override
    public void onRightClicked(View v) {
    }
}
