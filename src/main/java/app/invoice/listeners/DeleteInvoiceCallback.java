package app.invoice.listeners;

import android.app.Activity;
import app.dialog3.DialogHelper;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceSaveTask;
import com.cyveria.invoice.model.Invoice;

public final class DeleteInvoiceCallback implements DialogHelper.TextCallback {
    public final InvoiceActionHandler presenter;
    public final Invoice invoice;

    public DeleteInvoiceCallback(InvoiceActionHandler presenter, Invoice invoice) {
        this.presenter = presenter;
        this.invoice = invoice;
    }

    @Override
    public final void onTextConfirmed(String text) {
        // The confirmed text is not used. The invoice is deleted on App.instance.executor, then
        // its card is removed from the list on the UI thread.
        App.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                new InvoiceSaveTask(invoice).run();
                Activity activity = presenter.owner.fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new RemoveInvoiceTask(presenter, invoice));
                }
            }
        });
    }
}
