/*
 * Creates the cover for one invoice if it is missing, then records true under its index in a map
 * shared with other tasks. Once every value in that map is true, it sets FileUtils.enabled and
 * posts event 203.
 */
package app.dialog3;

import com.cyveria.invoice.App;
import com.cyveria.invoice.model.Invoice;

import event.EventLogger;

import java.util.Collection;
import java.util.HashMap;

public final class InvoiceCompletionTask implements Runnable {
    public final Integer invoiceId;
    public final Invoice invoice;
    public final HashMap results;
    public final int index;

    public InvoiceCompletionTask(Integer invoiceId, Invoice invoice, HashMap results, int index) {
        this.invoiceId = invoiceId;
        this.invoice = invoice;
        this.results = results;
        this.index = index;
    }

    @Override
    public void run() {
        App app = App.instance;
        FileUtils.createCoverIfMissing(this.invoiceId, app, this.invoice);
        this.results.put(this.index, true);
        boolean allSuccess = true;
        // Stays false after the first false value, so {0=true, 1=false} gives false; the map is
        // never empty here since this task's own entry was just put.
        for (Boolean result : (Collection<Boolean>) this.results.values()) {
            boolean success = result;
            if (allSuccess) {
                allSuccess = success;
            }
        }
        if (allSuccess) {
            FileUtils.enabled = true;
            EventLogger.post(203, null);
        }
    }
}
