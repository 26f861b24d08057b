/*
 * Clear button of the add-items search toolbar, which acts only in search mode. With an empty
 * keyword it leaves search mode; otherwise it empties the toolbar text field.
 */
package com.cyveria.invoice.activity.input;

import android.text.TextUtils;
import android.view.View;

import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class ItemsSearchClearListener implements ToolbarView.OnToolbarRight0Click {
    public final InputAddItemsActivity activity;

    public ItemsSearchClearListener(InputAddItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight0Clicked(View view) {
        if (activity.mode == ToolbarMode.TYPE_SEARCH) {
            // Search mode is left only on a press made when the keyword is already empty. With
            // text present, the press clears the field and search mode stays on.
            if (TextUtils.isEmpty(activity.searchKeyword)) {
                activity.exitSearchMode();
            } else {
                if (activity.toolbar != null) {
                    activity.toolbar.setToolbarEditTextString("");
                }
            }
        }
    }
}
