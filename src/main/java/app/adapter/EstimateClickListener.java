/*
 * Opens the result screen for an estimate tapped in the InvoiceListAdapter list. The adapter's
 * listener is cast to EstimateFragmentListener to reach its fragment. Nothing happens when there
 * is no listener or the fragment has no activity. Before the screen starts, the shared
 * InvoiceManager's invoice is cleared and its estimate is set to this one; the estimate is also
 * passed as Gson JSON in the intent. If serialising or starting throws, the failure goes to
 * Crashlytics and the screen is started without the JSON extra. The card-click event is logged in
 * both cases.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.EstimateResultActivity;
import com.cyveria.invoice.model.Estimate;

import analytics.Analytics;
import app.invoice.listeners.EstimateFragmentListener;

public final class EstimateClickListener implements View.OnClickListener {

    public final InvoiceListAdapter holder;
    public final Estimate estimate;

    public EstimateClickListener(InvoiceListAdapter holder, Estimate estimate) {
        this.holder = holder;
        this.estimate = estimate;
    }

    @Override
    public void onClick(View it) {
        InvoiceListAdapter.InvoiceListener listener = holder.listener;
        if (listener != null) {
            // The cast requires the listener to be an EstimateFragmentListener; any other
            // InvoiceListener would throw ClassCastException.
            Fragment fragment = ((EstimateFragmentListener) listener).fragment;
            if (fragment.getActivity() != null) {
                // Both InvoiceManager updates happen before the intent is built, so they apply on
                // either path below.
                InvoiceManager.getInstance().setInvoice(null);
                InvoiceManager.getInstance().setEstimate(estimate);
                Intent intent = new Intent(fragment.getActivity(), EstimateResultActivity.class);
                try {
                    String json = new Gson().toJson(estimate);
                    intent.putExtra("from", "home");
                    intent.putExtra("code_bean_json", json);
                    fragment.startActivity(intent);
                } catch (Exception e) {
                    // The message is wrapped in an IllegalStateException so that it is recorded as
                    // a non-fatal exception.
                    FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Estimate home to result " + e.getMessage()));
                    // A fresh intent is built so that the fallback carries only the "from" extra
                    // and no partial JSON.
                    Intent fallbackIntent = new Intent(fragment.getActivity(), EstimateResultActivity.class);
                    fallbackIntent.putExtra("from", "home");
                    fragment.startActivity(fallbackIntent);
                }

                // Runs after either branch, so the click is counted even when the fallback was
                // used.
                Analytics.getInstance().logEvent("est_card_click");
            }
        }
    }
}
