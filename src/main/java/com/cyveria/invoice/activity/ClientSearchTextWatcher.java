/*
 * Forwards each edit of the client toolbar search field to the activity as a plain string through
 * its scheduleSearch method.
 */
package com.cyveria.invoice.activity;

import android.text.Editable;

import com.cyveria.invoice.view.ToolbarView;

public final class ClientSearchTextWatcher implements
        ToolbarView.OnToolbarEditTextListener {
    public final ClientActivity activity;

    public ClientSearchTextWatcher(ClientActivity clientActivity) {
        this.activity = clientActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // A null editable is ignored, so no search is scheduled.
        if (editable != null) {
            String string = editable.toString();
            this.activity.scheduleSearch(string);
        }
    }
}
