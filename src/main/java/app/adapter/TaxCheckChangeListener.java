/*
 * Checkbox listener for the tax list. It keeps the adapter's checkedPositions list in step with
 * one row's checkbox, adding the row's position when checked and removing it when unchecked. The
 * position is fixed when the listener is created.
 */
package app.adapter;

import java.util.ArrayList;

public final class TaxCheckChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final TaxListAdapter2 adapter;
    public final int position;

    public TaxCheckChangeListener(TaxListAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        TaxListAdapter2 adapter = this.adapter;
        // Changes are recorded only while the adapter has a listener and the position is still
        // within its item count.
        if (adapter.listener != null) {
            int itemCount = adapter.getItemCount();
            int position = this.position;
            if (position < itemCount) {
                ArrayList<Integer> checkedPositions = adapter.checkedPositions;
                if (isChecked) {
                    // The contains check stops the same position from being stored twice.
                    if (!checkedPositions.contains(position)) {
                        checkedPositions.add(Integer.valueOf(position));
                    }
                } else if (checkedPositions.contains(position)) {
                    // The Integer object is passed so that the position value is removed;
                    // remove(int) would remove by index instead.
                    checkedPositions.remove(Integer.valueOf(position));
                }
            }
        }
    }
}
