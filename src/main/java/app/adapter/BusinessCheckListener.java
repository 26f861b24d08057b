/*
 * Toggles the checkbox of a BusinessListAdapter row on tap, keeps the adapter's single
 * selectedPosition in step and then tells the adapter's listener. Nothing happens while that
 * listener is null.
 */
package app.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.cyveria.invoice.model.Business;

public final class BusinessCheckListener implements View.OnClickListener {
    public final BusinessListAdapter adapter;
    public final BusinessListAdapter.BusinessViewHolder holder;
    public final int position;

    public BusinessCheckListener(BusinessListAdapter adapter, BusinessListAdapter.BusinessViewHolder holder, int position, Business business) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            BusinessListAdapter.BusinessViewHolder tHolder = holder;
            boolean checked = tHolder.checkBox.isChecked();
            CompoundButton control = tHolder.checkBox;
            // Records the new state: 1 when the box was unchecked and is now checked, 0 when it
            // was just cleared.
            int checkable;
            if (!checked) {
                control.setChecked(true);
                checkable = 1;
            } else {
                control.setChecked(false);
                checkable = 0;
            }
            // Refresh the previously selected row if it is still in range
            int oldSelected = adapter.selectedPosition;
            if (oldSelected >= 0 && oldSelected < adapter.businesses.size()) {
                adapter.notifyItemChanged(adapter.selectedPosition);
            }
            // Example: tapping row 3 while row 1 is selected rebinds row 1 and sets
            // selectedPosition to 3. Tapping row 3 again unchecks it and sets -1, so no row is
            // selected.
            if (checkable != 0) {
                adapter.selectedPosition = position;
            } else {
                adapter.selectedPosition = -1;
            }
            // Called after selectedPosition is updated, so the listener sees the new value.
            adapter.listener.onSelectionChanged();
        }
    }
}
