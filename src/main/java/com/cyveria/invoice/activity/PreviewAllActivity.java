/*
 * Builds a preview Invoice from whichever invoice or estimate InvoiceManager currently holds, runs
 * parseInvoiceInfo on it, and hands it with the content and loading containers to
 * PreviewAllLoadPagesTask on the app executor. The toolbar back button and the "info" intent extra
 * are the only other inputs; clicks and events are ignored.
 */
package com.cyveria.invoice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.cyveria.invoice.App;
import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.base.BaseActivity;
import com.cyveria.invoice.model.Estimate;
import com.cyveria.invoice.model.Invoice;
import com.cyveria.invoice.view.ToolbarView;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

import event.EventMessage;

public class PreviewAllActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getResID() {
        return R.layout.activity_preview_all;
    }

    @Override
    public void initView(View v) {
        ToolbarView toolbar = (ToolbarView) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(R.string.global_preview);
        toolbar.setToolbarBackShow(true);
        toolbar.setOnToolbarClickListener(new PreviewAllToolbarListener(this));
        // Falls back to 10013 both when there is no intent and when the intent lacks the "info"
        // extra.
        int infoType = 10013;
        if (getIntent() != null) {
            infoType = getIntent().getIntExtra("info", 10013);
        }

        Invoice preInvoice = null;
        Invoice invoice = InvoiceManager.getInstance().getInvoice();
        Estimate estimate = InvoiceManager.getInstance().getEstimate();
        // An invoice takes precedence over an estimate; parseInvoiceInfo works on a new Invoice
        // filled by copy(), not on the object InvoiceManager holds.
        if (invoice != null) {
            preInvoice = new Invoice();
            preInvoice.copy(invoice);
        } else if (estimate != null) {
            preInvoice = new Invoice();
            preInvoice.copy(estimate);
            // Marks the preview as built from an estimate, which an invoice-based preview never
            // sets here.
            preInvoice.setSource(1);
        }
        if (preInvoice != null) {
            InvoiceManager.parseInvoiceInfo(preInvoice);
        }
        ViewGroup loadingView = (ViewGroup) findViewById(R.id.loading);
        ViewGroup contentView = (ViewGroup) findViewById(R.id.content);
        // When neither an invoice nor an estimate exists, preInvoice is still null and is passed
        // to the task as null.
        App.instance.executor.execute(new PreviewAllLoadPagesTask(this, preInvoice, infoType, contentView, loadingView));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onEvent(EventMessage event) {

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
