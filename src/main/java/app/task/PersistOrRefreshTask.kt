/*
 * Resets an ItemsFragment's selection state and swaps in a new item list taken from second.
 */
package app.task

import com.cyveria.invoice.fragment.ItemsFragment
import com.cyveria.invoice.model.Items
import com.cyveria.invoice.model.ToolbarMode

// refreshes the items list (kind 1, from ItemsReloadTask)
class PersistOrRefreshTask(private val kind: Int, private val first: Any?, private val second: Any?): Runnable {
    override fun run() {
        when (kind) {
            else -> {
                // Throws unless first is a DeleteConfirmCallback; second may be null, and element
                // types go unchecked.
                val fragment = (first as ItemsFragment.DeleteConfirmCallback).fragment
                @Suppress("UNCHECKED_CAST")
                val items = second as List<Items>?
                if (fragment.itemsAdapter != null) {
                    // With no adapter, the toolbar keeps its mode too.
                    fragment.setToolbarMode(ToolbarMode.TYPE_NORMAL)
                    fragment.itemsAdapter?.setSelectionMode(false)
                    fragment.itemsAdapter?.setItems(items)
                }
            }
        }
    }
}
