/*
 * Click handler for a subscription card. Its constructor keeps only the adapter; the purchase and
 * position arguments are not stored.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.model.PurchaseData;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final SubscriptionAdapter adapter;

    public SubscriptionClickListener(final SubscriptionAdapter adapter, final PurchaseData purchaseData,
        final int position) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View v) {
        // Clicking a subscription entry has no action.
    }
}
