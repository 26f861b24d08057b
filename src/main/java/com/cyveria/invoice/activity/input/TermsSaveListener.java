/*
 * Saves the terms selection. It gathers the adapter entries at each checked position, hands them
 * to InvoiceManager as attachments and sets RESULT_OK; the screen finishes either way.
 */
package com.cyveria.invoice.activity.input;

import android.app.Activity;
import android.view.View;

import app.adapter.TermsAdapter;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.model.Terms;
import com.cyveria.invoice.view.ToolbarView;

import java.util.ArrayList;
import java.util.List;

public final class TermsSaveListener implements ToolbarView.OnToolbarRight1Click {
    public final InputAddTermsActivity activity;

    public TermsSaveListener(InputAddTermsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRight1Clicked(View view) {
        TermsAdapter adapter = activity.adapter;
        if (adapter != null) {
            ArrayList<Terms> selects = new ArrayList<>();
            ArrayList<Integer> checkedPositions = adapter.checkedPositions;
            // The order follows checkedPositions, not list order, so checked positions [2, 0] give
            // entry 2 then entry 0.
            for (Integer i : checkedPositions) {
                int index = i;
                selects.add(adapter.terms.get(index));
            }
            InvoiceManager.getInstance().setAttachments(selects);
            activity.setResult(Activity.RESULT_OK);
        }
        // The screen finishes even without an adapter, in which case no result is set and the
        // attachments are left unchanged.
        activity.finish();
    }
}
