/*
 * Forwards a long press on an item row to the adapter's listener. It returns true, so the press
 * counts as handled even when no listener is set.
 */
package app.adapter;

import android.view.View;

public final class ItemLongClickListener implements View.OnLongClickListener {

	public final ItemsListAdapter adapter;

	public ItemLongClickListener(ItemsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public boolean onLongClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemLongClick();
		}
		return true;
	}
}
