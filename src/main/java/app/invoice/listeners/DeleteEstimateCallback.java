/*
 * Confirms an estimate delete from a text dialog by passing the estimate to SaveEstimateTask. That
 * task stores the change and then removes the estimate from the list.
 */
package app.invoice.listeners;

import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Estimate;

public final class DeleteEstimateCallback implements DialogHelper.TextCallback {
    public final EstimateCardActions presenter;
    public final Estimate estimate;

    public DeleteEstimateCallback(EstimateCardActions presenter, Estimate estimate) {
        this.presenter = presenter;
        this.estimate = estimate;
    }

    @Override
    public final void onTextConfirmed(String text) {
        // The confirmed text is not used; SaveEstimateTask runs on App.instance's executor.
        App.instance.executor.execute(new SaveEstimateTask(presenter, estimate));
    }
}
