package app.invoice.listeners;

import android.app.Activity;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Estimate;

import app.invoice.dao.InvoiceRepositoryHolder;
import event.EventLogger;

/**
 * Marks an estimate deleted with status -1 and a new update time. It then deletes or stores it,
 * waits for the repository and posts RemoveEstimateTask to refresh the list.
 */
public final class SaveEstimateTask implements Runnable {
    public final EstimateCardActions presenter;
    public final Estimate estimate;

    public SaveEstimateTask(EstimateCardActions presenter, Estimate estimate) {
        this.presenter = presenter;
        this.estimate = estimate;
    }

    /**
     * Runs through App.instance.executor from DeleteEstimateCallback, so the list update below is
     * posted back with runOnUiThread.
     */
    @Override
    public final void run() {
        // The status is read before it is overwritten with -1, because the old value chooses the
        // repository call.
        int oldStatus = estimate.getStatus();
        estimate.setStatus(-1);
        estimate.setUpdateTime(System.currentTimeMillis());
        // An estimate whose old status was 0 is removed outright. Any other is kept as a row with
        // status -1.
        if (oldStatus == 0) {
            // blockingGet waits for the repository result, so the list is updated only after the
            // write finishes.
            InvoiceRepositoryHolder.getInstance().repository.delete(estimate).blockingGet();
        } else {
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceEstimate(estimate).blockingGet();
        }
        // The estimate name's entry in estimateNameStatus is reset to 0.
        InvoiceManager.getInstance().estimateNameStatus.put(estimate.getName(), 0);
        EventLogger.post(310, null);
        EstimateFragmentListener synchronizer = presenter.fragmentListener;
        Activity activity = synchronizer.fragment.getActivity();
        // With no activity, the stored change stays but no list update is posted.
        if (activity != null) {
            activity.runOnUiThread(new RemoveEstimateTask(presenter, estimate));
        }
    }
}
