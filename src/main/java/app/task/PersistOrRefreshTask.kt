package app.task

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEventStore
import com.facebook.appevents.SessionEventsState
import com.cyveria.invoice.fragment.ItemsFragment
import com.cyveria.invoice.model.ToolbarMode

// kind 0 persists app events; any other kind refreshes the items list
class PersistOrRefreshTask(private val kind: Int, private val first: Any?, private val second: Any?): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Both arguments must match kind 0's types, or the casts throw ClassCastException.
                AppEventStore.persistEvents(first as AccessTokenAppIdPair, second as SessionEventsState)
            }
            else -> {
                val fragment = (first as ItemsFragment.ResultListener).fragment
                val items = second as List<*>?
                if (fragment.itemsAdapter != null) {
                    // Runs only once itemsAdapter is set. Select mode is turned off before items,
                    // which may be null, replace the list.
                    fragment.setToolbarMode(ToolbarMode.TYPE_NORMAL)
                    fragment.itemsAdapter?.setSelectMode(false)
                    fragment.itemsAdapter?.setList(items)
                }
            }
        }
    }
}
