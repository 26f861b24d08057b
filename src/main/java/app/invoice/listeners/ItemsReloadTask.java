/*
 * Marks a batch of items with status -1 and saves each one. It then reloads the primary business's
 * items, updates InvoiceManager's itemCount and hands the fresh list to a PersistOrRefreshTask on
 * the UI thread.
 */
package app.invoice.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.invoice.dao.InvoiceRepositoryHolder;
import app.task.PersistOrRefreshTask;

import com.cyveria.invoice.InvoiceManager;
import com.cyveria.invoice.fragment.ItemsFragment;
import com.cyveria.invoice.model.Business;
import com.cyveria.invoice.model.Items;

import java.util.List;

public final class ItemsReloadTask implements Runnable {
    public final ItemsFragment.DeleteConfirmCallback owner;
    public final List items;

    public ItemsReloadTask(ItemsFragment.DeleteConfirmCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        ItemsFragment.DeleteConfirmCallback owner = this.owner;
        List items = this.items;
        // Each insertOrReplaceItems call blocks on blockingGet until it finishes, so the reload
        // below sees every write. That makes run suited to a background thread, not the main one.
        for (int i = 0; i < items.size(); i++) {
            Items item = (Items) items.get(i);
            item.setStatus(-1);
            InvoiceRepositoryHolder.getInstance().repository.insertOrReplaceItems(item).blockingGet();
        }

        Business defaultBusiness = InvoiceManager.getInstance().getPrimaryBusiness();
        List<Items> items2 = InvoiceRepositoryHolder.getInstance().repository.getAllItems(defaultBusiness.getCreateTime());
        InvoiceManager.getInstance().itemCount = items2.size();
        Fragment fragment = owner.fragment;
        FragmentActivity activity = fragment.getActivity();
        // The refresh is dropped if the fragment has detached, but by then the writes and the
        // itemCount update are already done.
        if (activity != null) {
            activity.runOnUiThread(new PersistOrRefreshTask(1, owner, items2));
        }
    }
}
