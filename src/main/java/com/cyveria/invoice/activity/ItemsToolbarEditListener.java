/*
 * Forwards each change of the toolbar search field to ItemsActivity.search as a plain string, and
 * skips the call when the Editable is null.
 */
package com.cyveria.invoice.activity;

import android.text.Editable;

import com.cyveria.invoice.view.ToolbarView;

public final class ItemsToolbarEditListener
        implements ToolbarView.OnToolbarEditTextListener {
    public final ItemsActivity activity;

    public ItemsToolbarEditListener(ItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (s != null) {
            String content = s.toString();
            activity.search(content);
        }
    }
}
