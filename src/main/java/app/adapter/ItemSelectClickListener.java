/*
 * Forwards a tap on an item row to the adapter's listener, passing the Items object captured at
 * construction. Nothing happens while the listener is null.
 */
package app.adapter;

import android.view.View;

import com.cyveria.invoice.model.Items;

public final class ItemSelectClickListener implements View.OnClickListener {

    public final ItemsInputAdapter adapter;
    
    public final Items items;

    public ItemSelectClickListener(final ItemsInputAdapter adapter, final Items items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final void onClick(final View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(items);
        }
    }
}
