/*
 * Keeps TermsAdapter.checkedPositions in step with one row's checkbox. It does nothing while the
 * adapter has no listener.
 */
package app.adapter;

import android.widget.CompoundButton;

public final class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TermsAdapter adapter;
    public final int position;

    public TermsCheckedListener(TermsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.listener != null) {
            int selection = position;
            // Positions at or beyond the current item count are ignored.
            if (selection < adapter.getItemCount()) {
                if (isChecked) {
                    // The contains check keeps each position listed at most once.
                    if (!adapter.checkedPositions.contains(selection)) {
                        adapter.checkedPositions.add(selection);
                    }
                } else if (adapter.checkedPositions.contains(selection)) {
                    // Integer.valueOf selects remove(Object), so the position value is removed
                    // rather than the element at that index.
                    adapter.checkedPositions.remove(Integer.valueOf(selection));
                }
            }
        }
    }
}
