/*
 * Handles the right-0 toolbar button while the items list is in search mode. With an empty search
 * key it leaves search mode; otherwise it clears the toolbar's edit text.
 */
package com.cyveria.invoice.activity;

import android.text.TextUtils;
import android.view.View;

import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class ItemsSearchClearListener implements ToolbarView.OnToolbarRight0Click {

    public final ItemsActivity activity;

    public ItemsSearchClearListener(ItemsActivity a) {
        activity = a;
    }

    @Override
    public void onRight0Clicked(View v) {
        if (activity.toolbarMode == ToolbarMode.TYPE_SEARCH) {
            // Clearing comes first, so only a press with an empty key leaves search mode.
            if (TextUtils.isEmpty(activity.searchKey)) {
                activity.updateToolbar(ToolbarMode.TYPE_NORMAL);
            } else {
                if (activity.toolbar != null) {
                    activity.toolbar.setToolbarEditTextString("");
                }
            }
        }
    }
}
