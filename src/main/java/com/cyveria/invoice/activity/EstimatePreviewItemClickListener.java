/*
 * Opens PreviewAllActivity for the template behind a tapped pager page, passing its id as the
 * "info" extra.
 */
package com.cyveria.invoice.activity;

import android.content.Intent;

import app.adapter.TemplatePagerAdapter;

import java.util.ArrayList;

public final class EstimatePreviewItemClickListener implements TemplatePagerAdapter.TemplateSelectListener {
    public final EstimatePreviewActivity activity;
    public final int pageCount;
    public final ArrayList ids;

    public EstimatePreviewItemClickListener(EstimatePreviewActivity activity, int pageCount, ArrayList ids) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.ids = ids;
    }

    @Override
    public void onTemplateSelected(int position) {
        // The position is wrapped by pageCount, so a pager with more pages than ids still maps
        // back to a valid index: with pageCount 4, position 9 gives index 1. pageCount must be
        // nonzero and no larger than ids.size().
        int idPosition = position % pageCount;
        int id = (int) ids.get(idPosition);
        Intent intent = new Intent(activity, PreviewAllActivity.class);
        intent.putExtra("info", id);
        activity.startActivity(intent);
    }
}
