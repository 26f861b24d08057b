/*
 * Keeps ItemsListAdapter.selectedPositions in step with one row's checkbox while selection mode is
 * on. After each change it reports the number of selected items to the listener.
 */
package app.adapter;

import android.widget.CompoundButton;

public final class ItemCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final ItemsListAdapter adapter;
    public final int position;

    public ItemCheckedListener(ItemsListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.listener != null) {
            int selection = position;
            if (selection < adapter.getItemCount()) {
                if (adapter.selectionMode) {
                    if (isChecked) {
                        // The contains check keeps each position listed at most once.
                        if (!adapter.selectedPositions.contains(selection)) {
                            adapter.selectedPositions.add(selection);
                        }
                    } else if (adapter.selectedPositions.contains(selection)) {
                        // Integer.valueOf selects remove(Object), so the value is removed rather
                        // than the element at that index.
                        adapter.selectedPositions.remove(Integer.valueOf(selection));
                    }
                }
            }
            if (adapter.selectionMode) {
                // This is reported even when the position was out of range, in which case the
                // count is unchanged.
                adapter.listener.onSelectionStart(adapter.selectedPositions.size());
            }
        }
    }
}
