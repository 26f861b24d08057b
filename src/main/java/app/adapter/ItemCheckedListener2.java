/*
 * Keeps ClientAdapter's selectedPositions in step with a row's check box. It acts only when a
 * listener is set. In select mode, checking adds the position once and unchecking removes it. The
 * new selection count is then sent to onSizeSelected.
 */
package app.adapter;

import android.widget.CompoundButton;

import java.util.ArrayList;

public final class ItemCheckedListener2 implements CompoundButton.OnCheckedChangeListener {

    public final ClientAdapter adapter;
    public final int position;

    public ItemCheckedListener2(ClientAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ClientAdapter.ClientPickerCallback listener = this.adapter.listener;
        if (listener != null) {
            // Positions at or beyond the item count are not recorded, but the count is still
            // reported below.
            if (this.position < this.adapter.getItemCount() && this.adapter.isSelectMode) {
                ArrayList<Integer> selected = this.adapter.selectedPositions;
                if (isChecked) {
                    if (!selected.contains(this.position)) {
                        // The contains check keeps each position in the list at most once.
                        selected.add(Integer.valueOf(this.position));
                    }
                } else if (selected.contains(this.position)) {
                    // Integer.valueOf makes this remove(Object), which deletes the value rather
                    // than an index; with [5, 2] and position 2, remove(int) would target index 2,
                    // past the end, while this leaves [5].
                    selected.remove(Integer.valueOf(this.position));
                }
            }

            if (this.adapter.isSelectMode) {
                // Reports the size on every check change while in select mode, even when the list
                // did not change.
                this.adapter.listener.onSizeSelected(this.adapter.selectedPositions.size());
            }
        }

    }
}
