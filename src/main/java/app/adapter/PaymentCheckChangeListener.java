/*
 * Keeps the adapter's selectedPositions in step with one row's checkbox. It adds the position when
 * the box is checked and removes it when unchecked.
 */
package app.adapter;

import android.widget.CompoundButton;

public final class PaymentCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final PaymentAdapter adapter;

    public final int position;

    public PaymentCheckChangeListener(PaymentAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        if (adapter.listener != null) {
            // Changes are ignored while the adapter has no listener, and for positions past the
            // end of the list.
            if (position < adapter.getItemCount()) {
                if (checked) {
                    if (!adapter.selectedPositions.contains(position)) {
                        adapter.selectedPositions.add(position);
                    }
                } else if (adapter.selectedPositions.contains(position)) {
                    // The cast selects remove(Object), so the value is removed rather than an
                    // index. For example, with the list [5], calling remove(5) with an int would
                    // mean index 5 and throw.
                    adapter.selectedPositions.remove((Object) position);
                }
            }
        }
    }
}
