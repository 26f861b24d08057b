package app.invoice.listeners;

import app.dialog3.DialogHelper;
import app.tasks.DispatchRunnable;

import com.cyveria.invoice.App;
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
        // The confirmed text is not used; the work is handed to App.instance.executor instead of
        // running on the calling thread.
        App.instance.executor.execute(new DispatchRunnable(1, presenter, invoice));
    }
}
