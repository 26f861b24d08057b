/*
 * Leaves check mode in a ClientActivity and passes its adapter a new client list taken from
 * second.
 */
package app.task

import com.cyveria.invoice.activity.ClientActivity
import com.cyveria.invoice.model.ToolbarMode

// refreshes the client list (kind 1, from ClientStatusUpdater)
class UserDataOrActivityTask(private val kind: Int, private val first: Any?, private val second: Any?): Runnable {
    override fun run() {
        when (kind) {
            else -> {
                // Throws unless first is a ClientCallback; second may be null.
                val activity = (first as ClientActivity.ClientCallback).activity
                val items = second as List<*>?
                if (activity.adapter != null) {
                    activity.updateToolbar(ToolbarMode.TYPE_NORMAL)
                    activity.adapter?.setCheckMode(false)
                    // Only the list type was checked above, so element types go unchecked here.
                    activity.adapter?.updateClients(items as List<com.cyveria.invoice.model.Client>?)
                }
            }
        }
    }
}
