/*
 * Passes toolbar search text to the add-items activity. It stores the keyword and reschedules the
 * activity's search task on the shared app handler.
 */
package com.cyveria.invoice.activity.input;

import android.text.Editable;

import com.cyveria.invoice.App;
import com.cyveria.invoice.view.ToolbarView;

public final class ItemsSearchTextListener implements ToolbarView.OnToolbarEditTextListener {
    public final InputAddItemsActivity activity;

    public ItemsSearchTextListener(InputAddItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            // The keyword is stored before rescheduling so the delayed task reads the latest text.
            // Each edit cancels the pending run, so the search fires 250 ms after typing stops.
            activity.searchKeyword = s.toString();
            // Debounce the search while typing
            App.instance.handler.removeCallbacks(activity.searchRunnable);
            App.instance.handler.postDelayed(activity.searchRunnable, 250L);
        }
    }
}
