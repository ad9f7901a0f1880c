/*
 * Property delegates backing a var with one SharedPreferences entry. getValue picks the typed
 * getter from default's runtime type; setValue picks the putter from the value's type. UserPref
 * and ConfigPref differ only in the file, fetched from their companion's context on each access.
 * For example, var token by UserPref("token", "") reads "token" from user_pref, or "" when absent.
 */
package cn.woochen.common_config.util

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property stored under [key] in [prefs]; String, Boolean, Int, Long and Float values. */
abstract class Pref<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {
    protected abstract val prefs: SharedPreferences

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = with(prefs) {
        // A null default or one of another type throws IllegalArgumentException. A stored value of
        // a different type than default makes SharedPreferences throw ClassCastException.
        when (default) {
            is String -> getString(key, default)
            is Boolean -> getBoolean(key, default)
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Float -> getFloat(key, default)
            else -> throw IllegalArgumentException("unsupported preference type for $key")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = prefs.edit()
        // Dispatch is on value, not default, so storing a type unlike the default's succeeds but
        // breaks the next read.
        when (value) {
            is String -> editor.putString(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> throw IllegalArgumentException("unsupported preference type for $key")
        }
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }
}

/** The signed-in user's values (token, ids, invite code, share texts). */
class UserPref<T>(key: String, default: T) : Pref<T>(key, default) {
    override val prefs: SharedPreferences
        get() = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE)

    companion object {
        // Must be assigned before any UserPref is read or written, or access throws
        // UninitializedPropertyAccessException.
        lateinit var context: Context
    }
}

/** The app's own settings (first start, shown tips and guides). */
class ConfigPref<T>(key: String, default: T) : Pref<T>(key, default) {
    override val prefs: SharedPreferences
        get() = context.getSharedPreferences("config_pref", Context.MODE_PRIVATE)

    companion object {
        // Same requirement as UserPref.context, for ConfigPref.
        lateinit var context: Context
    }
}
