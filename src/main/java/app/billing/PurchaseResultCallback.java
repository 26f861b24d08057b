/*
 * Connects a text dialog to billing. On confirmation it passes the stored name and label to the
 * manager's pending purchase, with 0 and "first" fixed. The typed text itself is never used.
 */
package app.billing;

import app.dialog3.DialogHelper;

public final class PurchaseResultCallback implements DialogHelper.TextCallback {
    public final BillingManager manager;
    public final String name;
    public final String label;

    public PurchaseResultCallback(BillingManager billingManager, String name, String label) {
        manager = billingManager;
        this.name = name;
        this.label = label;
    }

    @Override
    public final void onTextConfirmed(String text) {
        String label = this.label;
        manager.setPendingPurchase(0, name, label, "first");
    }
}
