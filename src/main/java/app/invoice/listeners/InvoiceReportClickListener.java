/*
 * Opens ReportActivity from the invoice toolbar's right-1 button, logging report_show_home before
 * the Intent is built.
 */
package app.invoice.listeners;

import android.content.Intent;
import android.view.View;

import analytics.Analytics;

import com.cyveria.invoice.activity.ReportActivity;
import com.cyveria.invoice.fragment.InvoiceFragment;
import com.cyveria.invoice.view.ToolbarView;

public final class InvoiceReportClickListener implements ToolbarView.OnToolbarRight1Click {
    public final InvoiceFragment fragment;

    public InvoiceReportClickListener(InvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRight1Clicked(View view) {
        // The Intent needs the host activity as its context, so the click is dropped, log
        // included, while the fragment is detached.
        if (this.fragment.getActivity() != null) {
            Analytics.getInstance().logEvent("report_show_home");
            Intent intent = new Intent(this.fragment.getActivity(), ReportActivity.class);
            this.fragment.startActivity(intent);
        }

    }
}
