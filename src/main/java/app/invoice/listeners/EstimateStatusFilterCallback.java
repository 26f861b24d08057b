/*
 * Applies a status tab choice to the estimate list. The index is stored in statusFilter and the
 * empty check is rescheduled before the choice is logged, so the refresh never waits on analytics.
 */
package app.invoice.listeners;

import app.adapter.TabAdapter;
import analytics.Analytics;

import com.cyveria.invoice.fragment.EstimateFragment;

public final class EstimateStatusFilterCallback implements TabAdapter.OnTabSelectedListener {
    public final EstimateFragment fragment;

    public EstimateStatusFilterCallback(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemSelected(int index) {
        EstimateFragment fragment = this.fragment;
        fragment.statusFilter = index;
        fragment.scheduleEmptyCheck();
        // Indexes 0 to 4 log the all, pending, approved, overdue and cancel events. Any other
        // index still sets the filter and reschedules the check but logs nothing.
        if (index == 0) {
            Analytics.Companion.getInstance().logEvent("est_all_click");
        } else if (index == 1) {
            Analytics.Companion.getInstance().logEvent("est_pending_click");
        } else if (index == 2) {
            Analytics.Companion.getInstance().logEvent("est_approved_click");
        } else if (index == 3) {
            Analytics.Companion.getInstance().logEvent("est_overdue_click");
        } else if (index == 4) {
            Analytics.Companion.getInstance().logEvent("est_cancel_click");
        }
    }
}
