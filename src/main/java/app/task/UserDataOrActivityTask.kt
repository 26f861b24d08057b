package app.task

import android.content.SharedPreferences
import com.facebook.appevents.UserDataStore
import com.cyveria.invoice.activity.ClientActivity
import com.cyveria.invoice.model.ToolbarMode

// kind 0 stores a user data value; any other kind refreshes the client list
class UserDataOrActivityTask(private val kind: Int, private val first: Any?, private val second: Any?): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 needs two non-null Strings. Any other value makes the cast throw.
                val key = first as String
                val value = second as String
                // UserDataStore.a() must run before b is read when c is false.
                if (!UserDataStore.c.get()) {
                    UserDataStore.a()
                }
                val sharedPreferences: SharedPreferences =
                    UserDataStore.b ?: throw UninitializedPropertyAccessException("sharedPreferences")
                // apply() commits in memory and writes to disk asynchronously.
                sharedPreferences.edit()
                    .putString(key, value)
                    .apply()
            }
            else -> {
                val activity = (first as ClientActivity.ResultListener).activity
                val items = second as List<*>?
                if (activity.adapter != null) {
                    // Skipped until the adapter exists. The toolbar and select mode are reset
                    // before the possibly null items are shown.
                    activity.updateToolbar(ToolbarMode.TYPE_NORMAL)
                    activity.adapter?.setSelectMode(false)
                    activity.adapter?.setList(items)
                }
            }
        }
    }
}
