/*
 * Toggles the estimate list filter from a button. With no filter on, it opens the filter dialog
 * with an EstimateFilterListener to receive the choice. With a filter on, it clears it at once and
 * reschedules the empty-list check.
 */
package app.invoice.listeners;

import android.view.View;

import analytics.Analytics;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.fragment.EstimateFragment;

public final class EstimateFilterClickListener implements View.OnClickListener {
    public final EstimateFragment fragment;

    public EstimateFilterClickListener(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        EstimateFragment estimateFragment = this.fragment;
        Analytics.Companion.getInstance().logEvent("est_filter_click");
        // screenFiltered decides the branch, so each click acts as an on/off switch and the dialog
        // appears only when switching on.
        if (!estimateFragment.screenFiltered) {
            Analytics.Companion.getInstance().logEvent("est_filter_on");
            DialogHelper.showFilterDialog(
                    estimateFragment.getActivity(),
                    1,
                    new EstimateFilterListener(estimateFragment)
            );
        } else {
            Analytics.Companion.getInstance().logEvent("est_filter_off");
            estimateFragment.setScreenFilter(false);
            estimateFragment.scheduleEmptyCheck();
        }
    }
}
