/*
 * Applies the filter dialog's result to EstimateFragment. It stores the search text and the min
 * and max values, turns on the screen filter and schedules an empty check.
 */
package app.invoice.listeners;

import com.cyveria.invoice.fragment.EstimateFragment;

import analytics.Analytics;
import app.dialog3.DialogHelper;

public final class EstimateFilterListener implements DialogHelper.FilterCallback {

    public final EstimateFragment fragment;

    public EstimateFilterListener(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterSelected(String searchText, long minValue, long maxValue) {
        fragment.searchText = searchText;
        fragment.filterMinValue = minValue;
        fragment.filterMaxValue = maxValue;
        fragment.setScreenFilter(true);
        fragment.scheduleEmptyCheck();

        // Logged when the text is non-null or either value is nonzero. Null text with 0 and 0 logs
        // nothing, while an empty string still logs, since only null is tested.
        if (fragment.searchText != null
                || fragment.filterMinValue != 0L || fragment.filterMaxValue != 0L) {
            Analytics.getInstance().logEvent("est_filter_change_apply");
        }
    }
}
