/*
 * Passes each change of the items toolbar's search text to ItemsFragment.searchItems as a String;
 * a null Editable is skipped.
 */
package app.invoice.listeners;

import android.text.Editable;

import com.cyveria.invoice.fragment.ItemsFragment;
import com.cyveria.invoice.view.ToolbarView;

public final class ItemsSearchTextListener implements ToolbarView.OnToolbarEditTextListener {

    public final ItemsFragment fragment;

    public ItemsSearchTextListener(ItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s != null) {
            fragment.searchItems(s.toString());
        }
    }
}
