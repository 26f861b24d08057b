/*
 * Handles the estimate toolbar's right-0 button while searching, and does nothing when the toolbar
 * is in any mode other than TYPE_SEARCH.
 */
package app.invoice.listeners;

import android.text.TextUtils;
import android.view.View;

import com.cyveria.invoice.fragment.EstimateFragment;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

public final class EstimateSearchBackListener implements ToolbarView.OnToolbarRight0Click {
    public final EstimateFragment fragment;

    public EstimateSearchBackListener(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRight0Clicked(View view) {
        EstimateFragment fragment = this.fragment;
        if (fragment.toolbarMode == ToolbarMode.TYPE_SEARCH) {
            // Closes search in two steps. A press with a keyword only empties the text field, and
            // a later press with an empty keyword leaves search mode. If the toolbar is null, a
            // press with a keyword does nothing.
            if (TextUtils.isEmpty(fragment.searchKeyword)) {
                fragment.exitSearchMode();
            } else {
                ToolbarView toolbar = fragment.toolbar;
                if (toolbar != null) {
                    toolbar.setToolbarEditTextString("");
                }
            }
        }

    }
}
