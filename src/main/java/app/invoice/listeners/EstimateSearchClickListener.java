/*
 * Puts the estimate screen into search mode when the toolbar's right-1 button is pressed, then
 * logs est_search_click. EstimateSearchBackListener handles leaving it.
 */
package app.invoice.listeners;

import android.view.View;

import analytics.Analytics;

import com.cyveria.invoice.fragment.EstimateFragment;
import com.cyveria.invoice.view.ToolbarView;

public final class EstimateSearchClickListener implements ToolbarView.OnToolbarRight1Click {
    public final EstimateFragment fragment;

    public EstimateSearchClickListener(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRight1Clicked(View view) {
        fragment.enterSearchMode();
        Analytics.getInstance().logEvent("est_search_click");
    }
}
