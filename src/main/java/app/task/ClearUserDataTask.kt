/*
 * Clears stored user data both in memory and in persisted preferences, first calling
 * UserDataStore.a when c reports it is not initialized.
 */
package app.task

import android.content.SharedPreferences
import com.facebook.appevents.UserDataStore

class ClearUserDataTask(): Runnable {
    override fun run() {
        val initialized: Boolean = UserDataStore.c.get()
        if (!initialized) {
            UserDataStore.a()
        }
        UserDataStore.d.clear()
        val sp: SharedPreferences =
            UserDataStore.b ?: throw UninitializedPropertyAccessException("sharedPreferences")
        // A null string removes the key, and apply writes to disk asynchronously.
        sp.edit()
            .putString("com.facebook.appevents.UserDataStore.userData", null)
            .apply()
    }
}
