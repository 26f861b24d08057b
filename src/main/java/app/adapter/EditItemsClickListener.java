/*
 * Row click handler for an item list: when the owning adapter has a listener, it stores the
 * clicked Items as the InvoiceManager edit item, clears the current item, and opens
 * InputItemsInfoActivity for a result with request code 8.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.activity.input.InputItemsInfoActivity;
import com.cyveria.invoice.activity.input.ItemsPickerCallback;
import com.cyveria.invoice.model.Items;

public final class EditItemsClickListener implements View.OnClickListener {

    public final ItemsAdapter owner;
    public final Items items;

    public EditItemsClickListener(ItemsAdapter owner, Items items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            // The adapter's listener must be an ItemsPickerCallback, or this cast throws
            // ClassCastException.
            ItemsPickerCallback callback = (ItemsPickerCallback) owner.listener;
            InvoiceManager.getInstance().setEditItem(items);
            InvoiceManager.getInstance().setItem(null);
            Intent intent = new Intent(callback.activity, InputItemsInfoActivity.class);
            callback.activity.startActivityForResult(intent, 8);
        }
    }
}
