/*
 * Shows the unsaved-estimate dialog at most once at a time, guarded by the fragment's
 * unsaveDialogShown flag, which is shared with the fragment. The flag is set before the dialog
 * opens and cleared again by each of the two callbacks after its work is started.
 */
package app.invoice.listeners;

import android.content.Intent;

import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.EstimateSaveTask;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.EstimateInputActivity;
import com.cyveria.invoice.fragment.EstimateFragment;
import com.cyveria.invoice.model.Estimate;

/**
 * Offers to recover an unsaved (status 0) estimate, as InvoiceUnsavedQuitRunnable does for
 * invoices. One choice reopens it in the editor; the other hands it to EstimateSaveTask.
 */
public final class EstimateStatusTask implements Runnable {
    public final EstimateFragment fragment;
    public final Estimate estimate;

    public EstimateStatusTask(EstimateFragment fragment, Estimate estimate) {
        this.fragment = fragment;
        this.estimate = estimate;
    }

    @Override
    public final void run() {
        // Without this check, a second run while the dialog is open would stack another dialog
        // over it.
        if (!fragment.unsaveDialogShown) {
            fragment.unsaveDialogShown = true;
            DialogHelper.showUnsaveConfirmDialog(
                    fragment.getActivity(),
                    new DialogHelper.TextCallback() {
                        @Override
                        public final void onTextConfirmed(String text) {
                            // Clears any invoice held in InvoiceManager before setting this
                            // estimate, so that the editor started next finds only the estimate.
                            InvoiceManager.getInstance().setInvoice(null);
                            InvoiceManager.getInstance().setEstimate(estimate);
                            Intent intent = new Intent(fragment.getActivity(), EstimateInputActivity.class);
                            intent.putExtra("from", "home");
                            fragment.startActivity(intent);
                            fragment.unsaveDialogShown = false;
                        }
                    },
                    new DialogHelper.ConfirmCallback() {
                        @Override
                        public final void onConfirmed() {
                            // The save is queued on the app's shared pool, off the UI thread. The
                            // flag is cleared as soon as the task is queued, not when the save
                            // finishes.
                            App.instance.executor.execute(new EstimateSaveTask(estimate));
                            fragment.unsaveDialogShown = false;
                        }
                    }
            );
        }
    }
}
