/*
 * On a long press of an estimate card, logs est_card_longpress and opens DialogHelper's add-file
 * dialog with an EstimateCardActions bound to the fragment listener and this estimate. The
 * adapter's listener must be an EstimateFragmentListener whose fragment is attached to an
 * activity; otherwise nothing happens.
 */
package app.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cyveria.invoice.model.Estimate;

import analytics.Analytics;
import app.dialog3.DialogHelper;
import app.invoice.listeners.EstimateCardActions;
import app.invoice.listeners.EstimateFragmentListener;

public final class EstimateLongClickListener implements View.OnLongClickListener {

    public final InvoiceListAdapter holder;
    public final Estimate estimate;

    public EstimateLongClickListener(InvoiceListAdapter holder, Estimate estimate) {
        this.holder = holder;
        this.estimate = estimate;
    }

    @Override
    public boolean onLongClick(View it) {
        InvoiceListAdapter.InvoiceListener listener = holder.listener;
        if (listener != null) {
            EstimateFragmentListener fragmentListener = (EstimateFragmentListener) listener;
            Fragment fragment = fragmentListener.fragment;
            // The dialog needs an activity, so a detached fragment skips both the logging and the
            // dialog.
            if (fragment.getActivity() != null) {
                Analytics analytics = Analytics.getInstance();
                Analytics.getInstance().logEvent("est_card_longpress");
                DialogHelper.showAddFileDialog(fragment.getActivity(), new EstimateCardActions(fragmentListener, estimate));
            }
        }

        // Always true, so the long press is consumed even when nothing was shown.
        return true;
    }
}
