package app.invoice.listeners;

import com.cyveria.invoice.fragment.EstimateFragment;
import com.cyveria.invoice.model.Estimate;

import java.util.ArrayList;

/**
 * Runs on the UI thread after SaveEstimateTask has stored the change. It drops the estimate from
 * the adapter, replays the FAB animation and sets the empty state.
 */
public final class RemoveEstimateTask implements Runnable {
    public final EstimateCardActions presenter;
    public final Estimate estimate;

    public RemoveEstimateTask(EstimateCardActions presenter, Estimate estimate) {
        this.presenter = presenter;
        this.estimate = estimate;
    }

    @Override
    public final void run() {
        EstimateFragmentListener synchronizer = presenter.fragmentListener;
        if (synchronizer.fragment.invoiceAdapter == null) {
            return;
        }
        ArrayList<Estimate> newEstimates = new ArrayList<>();
        // The adapter's estimates are copied into a new list, which is edited and passed to
        // setEstimates, so the adapter's own list is never changed in place.
        for (int i = 0; i < synchronizer.fragment.invoiceAdapter.estimates.size(); i++) {
            newEstimates.add(synchronizer.fragment.invoiceAdapter.estimates.get(i));
        }
        // remove drops the first element equal to estimate. If none matches, the same items are
        // set again.
        newEstimates.remove(estimate);
        synchronizer.fragment.invoiceAdapter.setEstimates(newEstimates);
        synchronizer.fragment.updateFabAnimation(true);
        // The empty state becomes 1003 when no items remain and 1001 otherwise.
        boolean empty = synchronizer.fragment.invoiceAdapter.getItemCount() == 0;
        if (empty) {
            EstimateFragment.updateEmptyState(synchronizer.fragment, 1003);
        } else {
            EstimateFragment.updateEmptyState(synchronizer.fragment, 1001);
        }
    }
}
