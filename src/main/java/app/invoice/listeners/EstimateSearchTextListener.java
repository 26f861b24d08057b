/*
 * Copies each edit of the search field into the estimate fragment's searchKeyword and reschedules
 * the empty-list check, so both typing and clearing refresh the list state.
 */
package app.invoice.listeners;

import android.text.Editable;

import com.cyveria.invoice.fragment.EstimateFragment;
import com.cyveria.invoice.view.ToolbarView;

public final class EstimateSearchTextListener implements ToolbarView.OnToolbarEditTextListener {
    public final EstimateFragment fragment;

    public EstimateSearchTextListener(EstimateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // A null Editable is skipped, and the previous keyword stays in place.
        if (s != null) {
            String text = s.toString();
            this.fragment.searchKeyword = text;
            this.fragment.scheduleEmptyCheck();
        }

    }
}
