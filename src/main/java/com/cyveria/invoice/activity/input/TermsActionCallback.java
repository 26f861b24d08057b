package com.cyveria.invoice.activity.input;

import dialog.CustomDialog;
import app.dialog3.DialogConfirmListener;
import app.dialog3.PopupMenuHelper;
import helper.DialogCancelHelper;
import helper.DialogTitleHelper;

import com.cyveria.invoice.model.Terms;

import invoice.futuredynamicapps.estimatemaker.billingapp.R;

/**
 * Handles the delete and edit menu actions for one terms entry.
 */
public final class TermsActionCallback implements PopupMenuHelper.PopupMenuCallback {
    public final TermsPickerCallback callback;
    public final Terms terms;

    public TermsActionCallback(TermsPickerCallback callback, Terms terms, int index) {
        this.callback = callback;
        this.terms = terms;
    }

    /**
     * Only opens a confirmation dialog. The entry is removed by TermsDeleteConfirmListener once
     * the user confirms.
     */
    @Override
    public void onDelete() {
        InputAddTermsActivity activity = callback.activity;
        TermsDeleteConfirmListener listener = new TermsDeleteConfirmListener(activity, terms);
        CustomDialog.DialogBuilder builder = new CustomDialog.DialogBuilder(activity);
        CustomDialog.DialogBuilder.addConfirmButtonsDefault(builder,
                DialogTitleHelper.setTitleAndGetText(R.string.delete_items_title, builder, null, R.string.global_delete),
                new DialogConfirmListener(listener), 6);
        DialogCancelHelper.addCancelButtons(builder, R.string.global_cancel, 2);
        builder.dialog.show();
    }

    /**
     * Edit is passed to InputAddTermsActivity.editTerms for this entry.
     */
    @Override
    public void onEdit() {
        InputAddTermsActivity.editTerms(callback.activity, terms);
    }
}
