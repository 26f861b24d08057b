/*
 * Handles the estimate toolbar's back button. In normal mode it logs a side click and posts event
 * 201 through EventLogger; in any other mode it calls exitSearchMode. The right-button callback
 * does nothing.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.EstimateFragment;
import com.cyveria.invoice.model.ToolbarMode;
import com.cyveria.invoice.view.ToolbarView;

import analytics.Analytics;
import event.EventLogger;

public final class EstimateToolbarClickListener implements ToolbarView.OnToolbarClick {

    public final EstimateFragment fragment;

    public EstimateToolbarClickListener(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackClicked(View v) {
        if (fragment.toolbarMode == ToolbarMode.TYPE_NORMAL) {
            Analytics.getInstance().logEvent("est_side_click");
            EventLogger.post(201, null);
        } else {
            fragment.exitSearchMode();
        }
    }

    @Override
    public void onRightClicked(View v) {
    }
}
