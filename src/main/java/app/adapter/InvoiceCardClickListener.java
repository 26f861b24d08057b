/*
 * Click handler for an invoice card on the home list, which opens the invoice result screen. It
 * places the tapped invoice in the InvoiceManager singleton and clears the estimate there. It then
 * picks one of two result activities from a feature flag and passes the invoice as Gson JSON with
 * a "from" marker of "home". If building or starting that intent throws, it reports the error and
 * starts the screen again without the JSON.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.InvoiceResultActivity;
import com.cyveria.invoice.activity.InvoiceResultActivity2;
import com.cyveria.invoice.model.Invoice;

import analytics.Analytics;
import app.config.FeatureFlags;
import app.invoice.listeners.InvoiceFragmentListener;

public final class InvoiceCardClickListener implements android.view.View.OnClickListener {
    public final InvoiceListAdapter2 adapter;
    public final Invoice invoice;

    public InvoiceCardClickListener(InvoiceListAdapter2 adapter, Invoice invoice) {
        this.adapter = adapter;
        this.invoice = invoice;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens until the adapter has a listener, and that listener must be an
        // InvoiceFragmentListener or the cast below throws.
        InvoiceListAdapter2.OnInvoiceClickListener listener = this.adapter.listener;
        if (listener != null) {
            Fragment fragment = ((InvoiceFragmentListener) listener).fragment;
            // A fragment that is no longer attached has no activity, so the tap is ignored.
            if (fragment.getActivity() != null) {
                InvoiceManager manager = InvoiceManager.getInstance();
                Invoice invoice = this.invoice;
                // The manager is given this invoice, with no estimate, before the next screen
                // starts.
                manager.setInvoice(invoice);
                InvoiceManager.getInstance().setEstimate(null);
                Intent intent = new Intent(fragment.getActivity(), InvoiceResultActivity.class);
                // When the flag reads 0 the second result activity is used; any other value keeps
                // the first.
                if (FeatureFlags.getLong("RESULT0307") == 0) {
                    intent = new Intent(fragment.getActivity(), InvoiceResultActivity2.class);
                }
                try {
                    // Serialisation sits inside the try so that a Gson failure also reaches the
                    // fallback below.
                    String json = new Gson().toJson(invoice);
                    intent.putExtra("from", "home");
                    intent.putExtra("code_bean_json", json);
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Invoice home to result " + e.getMessage()));
                    // The fallback intent carries only the "from" extra, so the invoice reaches
                    // the next screen only through InvoiceManager.
                    Intent intent2 = new Intent(fragment.getActivity(), InvoiceResultActivity.class);
                    if (FeatureFlags.getLong("RESULT0307") == 0) {
                        intent2 = new Intent(fragment.getActivity(), InvoiceResultActivity2.class);
                    }
                    intent2.putExtra("from", "home");
                    fragment.startActivity(intent2);
                }
                // The event is logged after either launch path has run.
                Analytics.getInstance().logEvent("invoice_card_click");
            }
        }
    }
}
