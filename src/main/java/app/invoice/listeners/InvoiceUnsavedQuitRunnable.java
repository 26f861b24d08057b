/*
 * Offers to recover an unsaved invoice through a confirm dialog, which the fragment's
 * unsaveDialogShown flag keeps to one at a time. The text callback puts the invoice into
 * InvoiceManager and opens InvoiceInputActivity. The confirm callback hands the invoice to an
 * InvoiceSaveTask on the app executor. Both callbacks clear the flag so the dialog can appear
 * again.
 */
package app.invoice.listeners;

import android.content.Intent;

import analytics.Analytics;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.InvoiceSaveTask;
import com.cyveria.invoice.activity.input.InvoiceInputActivity;
import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.model.Invoice;

public final class InvoiceUnsavedQuitRunnable implements Runnable {
    public final InvoiceFragment fragment;
    public final Invoice invoice;

    public InvoiceUnsavedQuitRunnable(InvoiceFragment fragment, Invoice invoice) {
        this.fragment = fragment;
        this.invoice = invoice;
    }

    @Override
    public final void run() {
        // The flag is set before the dialog is shown, so repeated runs while it is up return
        // without showing a second one.
        if (!fragment.unsaveDialogShown) {
            fragment.unsaveDialogShown = true;
            Analytics.Companion.getInstance().logEvent("unsave_quit_recover_show");
            DialogHelper.showUnsaveConfirmDialog(
                    fragment.getActivity(),
                    new DialogHelper.TextCallback() {
                        @Override
                        public final void onTextConfirmed(String text) {
                            InvoiceManager.getInstance().setInvoice(invoice);
                            // Nulling the estimate leaves only this invoice in InvoiceManager when
                            // InvoiceInputActivity starts.
                            InvoiceManager.getInstance().setEstimate(null);
                            Intent intent = new Intent(fragment.getActivity(), InvoiceInputActivity.class);
                            intent.putExtra("from", "home");
                            fragment.startActivity(intent);
                            // Reset after the activity is started so that a later run can show the
                            // dialog again.
                            fragment.unsaveDialogShown = false;
                            Analytics.getInstance().logEvent("unsave_quit_recover_edit");
                        }
                    },
                    new DialogHelper.ConfirmCallback() {
                        @Override
                        public final void onConfirmed() {
                            InvoiceManager.getInstance();
                            Invoice unsavedInvoice = invoice;
                            App.instance.executor.execute(new InvoiceSaveTask(unsavedInvoice));
                            fragment.unsaveDialogShown = false;
                            Analytics.Companion.getInstance().logEvent("unsave_quit_recover_delete");
                        }
                    }
            );
        }
    }
}
