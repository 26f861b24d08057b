/*
 * Handles a tap on the more icon of a terms row, using the terms and position captured when the
 * row was bound. The adapter's listener is read at tap time, so one set after binding is still
 * used, and nothing happens while it is null. The listener's activity, reached through a
 * TermsPickerCallback, chooses between the popup with a TermsActionCallback and
 * InputAddTermsActivity.editTerms.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.activity.input.InputAddTermsActivity;
import com.cyveria.invoice.activity.input.TermsActionCallback;
import com.cyveria.invoice.activity.input.TermsPickerCallback;
import com.cyveria.invoice.model.Terms;

import app.dialog3.PopupMenuHelper;

/**
 * A tap on a terms row's more icon from settings opens a popup menu with edit and delete.
 * Otherwise it edits the terms directly.
 */
public final class TermsMoreClickListener implements View.OnClickListener {

    public final TermsAdapter adapter;
    public final Terms terms;
    public final int position;

    public TermsMoreClickListener(TermsAdapter adapter, Terms terms, int position) {
        this.adapter = adapter;
        this.terms = terms;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TermsAdapter.TermsListener listener = adapter.listener;
        if (listener != null) {
            // The listener must be a TermsPickerCallback; any other type fails this cast.
            TermsPickerCallback callback = (TermsPickerCallback) listener;
            InputAddTermsActivity activity = callback.activity;
            if (activity.fromSetting) {
                PopupMenuHelper.showPopupMenu(activity, v, new TermsActionCallback(callback, terms, position));
            } else {
                InputAddTermsActivity.editTerms(activity, terms);
            }
        }
    }
}
