/*
 * Handles the clear button while the add-client toolbar is searching. An empty keyword leaves
 * search mode; otherwise only the toolbar's text field is emptied and search mode stays on.
 */
package com.cyveria.invoice.activity.input;

import android.text.TextUtils;
import android.view.View;

import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class AddClientSearchClearListener implements ToolbarView.OnToolbarRight0Click {
    public final InputAddClientActivity activity;

    public AddClientSearchClearListener(InputAddClientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight0Clicked(View view) {
        InputAddClientActivity a = activity;
        // Outside search mode the button has no effect.
        if (a.mode != ToolbarMode.TYPE_SEARCH) {
            return;
        }
        if (TextUtils.isEmpty(a.searchKeyword)) {
            a.exitSearchMode();
        } else {
            ToolbarView toolbar = a.toolbar;
            // With no toolbar, a non-empty keyword is left unchanged.
            if (toolbar != null) {
                toolbar.setToolbarEditTextString("");
            }
        }
    }
}
