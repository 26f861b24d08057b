/*
 * Popup-menu actions for one terms entry. Delete asks for confirmation in a dialog before
 * TermsDeleteConfirmListener runs, and edit hands the entry to the activity's static editTerms.
 */
package com.cyveria.invoice.activity.input;

import app.dialog3.DialogBuilder;
import app.dialog3.DialogConfirmListener;
import app.dialog3.PopupMenuHelper;

import com.cyveria.invoice.model.Terms;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

public final class TermsActionCallback implements PopupMenuHelper.PopupMenuCallback {
    public final TermsPickerCallback callback;
    public final Terms terms;

    public TermsActionCallback(TermsPickerCallback callback, Terms terms, int index) {
        this.callback = callback;
        this.terms = terms;
    }

    @Override
    public void onDelete() {
        InputAddTermsActivity activity = callback.activity;
        // The listener is built now but runs only when the positive button is pressed. Cancel has
        // no listener, so nothing changes on cancel.
        TermsDeleteConfirmListener listener = new TermsDeleteConfirmListener(activity, terms);
        DialogBuilder.Builder builder = new DialogBuilder.Builder(activity);
        builder.setTitle(R.string.delete_items_title, null);
        builder.setPositiveButton(R.string.global_delete, null, true, new DialogConfirmListener(listener));
        builder.setNegativeButton(R.string.global_cancel, null, null);
        builder.dialog.build();
    }

    @Override
    public void onEdit() {
        InputAddTermsActivity.editTerms(callback.activity, terms);
    }
}
