/*
 * Starts estimate creation, tagged est_create_click_pic, when the fragment's empty layout is
 * tapped.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.EstimateFragment;
import com.cyveria.invoice.model.ToolbarMode;

public final class EstimateCreateClickListener implements View.OnClickListener {
    public final EstimateFragment fragment;

    public EstimateCreateClickListener(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 1003 is the status RemoveEstimateTask sets when the list is empty. The extra check means
        // an empty search result creates nothing.
        if (fragment.emptyLayout.getEmptyStatus() == 1003 && fragment.toolbarMode != ToolbarMode.TYPE_SEARCH) {
            fragment.onCreateEstimate("est_create_click_pic");
        }
    }
}
