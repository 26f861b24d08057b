/*
 * Opens the full preview screen for a tapped template page and passes its template id as the
 * "info" extra.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;

import java.util.ArrayList;

import app.adapter.TemplatePagerAdapter;

public final class InvoicePreviewItemClickListener implements TemplatePagerAdapter.TemplateSelectListener {
    public final InvoicePreviewActivity activity;
    public final int pageCount;
    public final ArrayList templateIds;

    public InvoicePreviewItemClickListener(InvoicePreviewActivity activity, int pageCount, ArrayList templateIds) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.templateIds = templateIds;
    }

    @Override
    public final void onTemplateSelected(int position) {
        // The position is taken modulo pageCount, so the pager wraps over the templates: with 5
        // templates, position 7 maps to index 2. pageCount must be nonzero and must match the size
        // of templateIds.
        int i = position % pageCount;
        int intValue = ((Integer) templateIds.get(i)).intValue();
        Intent intent = new Intent(activity, PreviewAllActivity.class);
        intent.putExtra("info", intValue);
        activity.startActivity(intent);
    }
}
