/*
 * Handles the client toolbar's right-0 button according to the fragment's toolbar mode. In search
 * mode it closes or clears the search, in normal mode it opens search, and in check mode it
 * toggles select-all.
 */
package app.invoice.listeners;

import android.text.TextUtils;
import android.view.View;

import com.cyveria.invoice.fragment.ClientFragment;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;

public final class ClientSearchToolbarListener implements ToolbarView.OnToolbarRight0Click {

    public final ClientFragment fragment;

    public ClientSearchToolbarListener(ClientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRight0Clicked(View view) {
        if (fragment.toolbarMode == ToolbarMode.TYPE_SEARCH) {
            // An empty keyword closes search. Otherwise the tap only clears the text, so a second
            // tap is needed to leave search.
            if (TextUtils.isEmpty(fragment.searchKeyword)) {
                fragment.updateToolbarMode(ToolbarMode.TYPE_NORMAL);
            } else if (fragment.toolbarView != null) {
                fragment.toolbarView.setToolbarEditTextString("");
            }
        } else if (fragment.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            fragment.updateToolbarMode(ToolbarMode.TYPE_SEARCH);
            // The event name item_search is logged when search opens here.
            Analytics.getInstance().logEvent("item_search");
        } else if (fragment.toolbarMode == ToolbarMode.TYPE_CHECK_MODE) {
            if (fragment.clientAdapter != null) {
                fragment.clientAdapter.toggleSelectAll();
            }
        }
    }
}
