/*
 * Opens the status dialog when an estimate card's status label is tapped. It takes the fragment
 * from the adapter's listener, which must be an EstimateFragmentListener, and logs an analytics
 * event. It then preselects the dialog option matching the estimate's status. The
 * EstimateStatusListener it passes carries the estimate and row position for handling the result.
 */
package app.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.Analytics;
import app.constants.AppConstants;
import app.dialog3.DialogHelper;
import app.invoice.listeners.EstimateFragmentListener;
import app.invoice.listeners.EstimateStatusListener;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Estimate;

public final class EstimateStatusClickListener implements View.OnClickListener {
    public final InvoiceListAdapter adapter;
    public final Estimate estimate;
    public final int position;

    public EstimateStatusClickListener(InvoiceListAdapter adapter, Estimate estimate, int position) {
        this.adapter = adapter;
        this.estimate = estimate;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        EstimateFragmentListener fragmentListener = (EstimateFragmentListener) adapter.listener;
        final Fragment fragment = fragmentListener.fragment;
        // With no attached activity there is no window for the dialog, so the tap is ignored.
        if (fragment.getActivity() != null) {
            Analytics analytics = Analytics.getInstance();
            Analytics.Companion.getInstance().logEvent("est_card_change_status");
            InvoiceManager instance = InvoiceManager.getInstance();
            Estimate estimate = this.estimate;
            int status = estimate.getStatus();
            // Map the estimate status to the option index shown in the dialog
            int selectedStatus = 2;
            // Status 2 maps to option 1, status 3 keeps option 2 and any other status maps to
            // option 0. For example, status 3 skips both reassignments and stays at 2.
            if (status != 2) {
                if (status != 3) {
                    selectedStatus = 0;
                }
            } else {
                selectedStatus = 1;
            }
            DialogHelper.showStatusMarkDialog(fragment.getActivity(), selectedStatus,
                    AppConstants.estimateStatusLabels,
                    new EstimateStatusListener(fragmentListener, estimate, position));
        }
    }
}
