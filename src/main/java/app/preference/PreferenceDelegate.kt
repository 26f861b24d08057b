/*
 * Backs a delegated Kotlin property with one SharedPreferences entry. Every read goes to prefs
 * with the default as the fallback, and every write goes through an editor, so the delegate itself
 * caches nothing and several delegates on one key see the same value.
 */
package app.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property stored in SharedPreferences under key; the default's type (Boolean, Int, Long or
 * String) picks the getter and the putter.
 */
class PreferenceDelegate<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: T
) : ReadWriteProperty<Any?, T> {

    /**
     * The when yields Any, hence the unchecked cast to T. A null default matches no branch and
     * throws, and an entry stored under the key with another type makes the SharedPreferences
     * getter throw ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> prefs.getBoolean(key, default)
        is Int -> prefs.getInt(key, default)
        is Long -> prefs.getLong(key, default)
        is String -> prefs.getString(key, default)
        else -> throw IllegalArgumentException("unsupported preference type: $key")
    } as T

    /**
     * The branch follows the value written, not the default, so a null value throws before
     * anything is put and nothing is saved.
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            else -> throw IllegalArgumentException("unsupported preference type: $key")
        }
        // apply updates the in-memory map at once and writes to disk in the background, so the
        // next getValue already returns the new value.
        editor.apply()
    }
}
