/*
 * Gives the items toolbar's first-listed right button a meaning per toolbar mode. In normal mode
 * it opens search, and in check mode it toggles select-all. In search mode it either closes search
 * or clears the text.
 */
package app.invoice.listeners;

import android.text.TextUtils;
import android.view.View;

import com.cyveria.invoice.fragment.ItemsFragment;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;

public final class ItemsSearchClickListener implements ToolbarView.OnToolbarRight0Click {

    public final ItemsFragment fragment;

    public ItemsSearchClickListener(ItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRight0Clicked(View v) {
        if (fragment.toolbarMode == ToolbarMode.TYPE_SEARCH) {
            // With an empty key the press closes search. With text it only sets the field to an
            // empty string and leaves the mode as search.
            if (TextUtils.isEmpty(fragment.searchKey)) {
                fragment.setToolbarMode(ToolbarMode.TYPE_NORMAL);
            } else {
                if (fragment.toolbar != null) {
                    fragment.toolbar.setToolbarEditTextString("");
                }
            }
        } else if (fragment.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            fragment.setToolbarMode(ToolbarMode.TYPE_SEARCH);
            // Only opening search is logged.
            Analytics.getInstance().logEvent("item_search");
        } else if (fragment.toolbarMode == ToolbarMode.TYPE_CHECK_MODE){
            if (fragment.itemsAdapter != null) {
                fragment.itemsAdapter.toggleSelectAll();
            }
        }
    }
}
