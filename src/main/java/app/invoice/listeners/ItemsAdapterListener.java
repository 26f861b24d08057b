/*
 * Relays items-list adapter events into ItemsFragment. Selection counts go into selectedCount
 * before updateSize runs. A long click switches the toolbar and the adapter into selection mode
 * together. A row edit opens the editor only outside check mode. The more-button popup offers edit
 * or a single-item delete.
 */
package app.invoice.listeners;

import android.view.View;

import com.cyveria.invoice.fragment.ItemsFragment;
import com.cyveria.invoice.model.Items;
import com.cyveria.invoice.model.ToolbarMode;

import java.util.ArrayList;

import app.adapter.ItemsListAdapter;
import analytics.Analytics;
import app.dialog3.PopupMenuHelper;

public final class ItemsAdapterListener implements ItemsListAdapter.ItemsActionListener {

    public final ItemsFragment fragment;

    public ItemsAdapterListener(ItemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionStart(int size) {
        fragment.selectedCount = size;
        fragment.updateSize();
    }

    @Override
    public void onItemLongClick() {
        // The toolbar and adapter modes change together; without an adapter, neither changes.
        if (fragment.itemsAdapter != null) {
            fragment.setToolbarMode(ToolbarMode.TYPE_CHECK_MODE);
            fragment.itemsAdapter.setSelectionMode(true);
        }
    }

    @Override
    public void onMoreClick(View view, Items items, int position) {
        // The popup needs an activity, so a detached fragment returns before anything is shown.
        if (fragment.getActivity() == null) {
            return;
        }
        PopupMenuHelper.showPopupMenu(fragment.getActivity(), view, new PopupMenuHelper.PopupMenuCallback() {
            @Override
            public void onEdit() {
                ItemsFragment.openItemEditor(fragment, items);
                Analytics.getInstance().logEvent("item_edit");
            }

            @Override
            public void onDelete() {
                Analytics.getInstance().logEvent("item_delete");
                // fragment.delete takes a list, so the one item is wrapped in a one-element list.
                ArrayList<Items> deleteItems = new ArrayList<>();
                deleteItems.add(items);
                fragment.delete(deleteItems);
            }
        });
    }

    @Override
    public void onItemEdit(Items items, int position) {
        // In check mode an edit request opens nothing and logs nothing.
        if (fragment.toolbarMode != ToolbarMode.TYPE_CHECK_MODE) {
            ItemsFragment.openItemEditor(fragment, items);
            Analytics.getInstance().logEvent("item_edit");
        }
    }

}
