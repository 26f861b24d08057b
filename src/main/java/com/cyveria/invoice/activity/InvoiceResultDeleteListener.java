/*
 * Handles the result screen's delete button. It logs an analytics event, then shows a confirm
 * dialog whose positive button wraps an InvoiceResultDeleteCallback in a DialogConfirmListener.
 * Cancel gets no listener, so it only closes the dialog.
 */
package com.cyveria.invoice.activity;

import android.view.View;

import analytics.Analytics;
import com.cyveria.invoice.view.ToolbarView;
import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class InvoiceResultDeleteListener implements ToolbarView.OnToolbarRight0Click {
    public final InvoiceResultActivity activity;

    public InvoiceResultDeleteListener(InvoiceResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight0Clicked(View view) {
        Analytics analytics = Analytics.getInstance();
        Analytics.Companion.getInstance().logEvent("invoice_result_delete");
        InvoiceResultDeleteCallback builder = new InvoiceResultDeleteCallback();
        if (null != activity) {
            DialogBuilder.Builder dialogBuilder = new DialogBuilder.Builder(activity);
            dialogBuilder.setTitle(R.string.delete_items_title, null);
            // The delete callback runs only through this positive button, so nothing is removed
            // until the user confirms.
            dialogBuilder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(builder));
            dialogBuilder.setNegativeButton(R.string.global_cancel, null, null);
            dialogBuilder.dialog.build();
        }
    }
}
