/*
 * Each get reads the key afresh, so a property backed here sees writes from any other code using
 * the same prefs and key. Each set runs commit, which writes on the calling thread before it
 * returns. The first three delegates take their default from the caller, while the
 * PrefsStorageImpl ones fall back to false, 0, 0L or the empty string.
 */
package com.calritia.app.bsafe.modules.storage

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/*
 * Property delegates that keep one value under one SharedPreferences key. Writes commit at once.
 * The *Preference delegates are given the SharedPreferences; the Preferences*Delegate ones use
 * the prefs of the PrefsStorageImpl that owns the property.
 */

class BooleanPreference(
    private val key: String,
    private val default: Boolean,
    private val prefs: SharedPreferences
) : ReadWriteProperty<Any, Boolean> {
    /**
     * Reading a key stored with another type throws ClassCastException, as with any
     * SharedPreferences getter.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean = prefs.getBoolean(key, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        prefs.edit().putBoolean(key, value).commit()
    }
}

class IntPreference(
    private val key: String,
    private val default: Int,
    private val prefs: SharedPreferences
) : ReadWriteProperty<Any, Int> {
    /**
     * The default applies only while the key is absent from the prefs.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): Int = prefs.getInt(key, default)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        prefs.edit().putInt(key, value).commit()
    }
}

class StringPreference(
    private val key: String,
    private val default: String,
    private val prefs: SharedPreferences
) : ReadWriteProperty<Any, String> {
    /**
     * The elvis covers the platform type of getString; a missing key already yields default.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): String =
        prefs.getString(key, default) ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        prefs.edit().putString(key, value).commit()
    }
}

class PreferencesBooleanDelegate(private val key: String) : ReadWriteProperty<PrefsStorageImpl, Boolean> {
    /**
     * thisRef must be the PrefsStorageImpl holding the property, since its prefs field is read on
     * every access.
     */
    override fun getValue(thisRef: PrefsStorageImpl, property: KProperty<*>): Boolean =
        thisRef.prefs.getBoolean(key, false)

    override fun setValue(thisRef: PrefsStorageImpl, property: KProperty<*>, value: Boolean) {
        thisRef.prefs.edit().putBoolean(key, value).commit()
    }
}

class PreferencesIntDelegate(private val key: String) : ReadWriteProperty<PrefsStorageImpl, Int> {
    /**
     * A missing key reads 0, so a count kept here starts from zero.
     */
    override fun getValue(thisRef: PrefsStorageImpl, property: KProperty<*>): Int =
        thisRef.prefs.getInt(key, 0)

    override fun setValue(thisRef: PrefsStorageImpl, property: KProperty<*>, value: Int) {
        thisRef.prefs.edit().putInt(key, value).commit()
    }
}

class PreferencesLongDelegate(private val key: String) : ReadWriteProperty<PrefsStorageImpl, Long> {
    /**
     * An unset key reads 0L, the same as a stored zero, so callers cannot tell the two apart.
     */
    override fun getValue(thisRef: PrefsStorageImpl, property: KProperty<*>): Long =
        thisRef.prefs.getLong(key, 0L)

    override fun setValue(thisRef: PrefsStorageImpl, property: KProperty<*>, value: Long) {
        thisRef.prefs.edit().putLong(key, value).commit()
    }
}

class PreferencesStringDelegate(private val key: String) : ReadWriteProperty<PrefsStorageImpl, String> {
    /**
     * An unset key and a stored empty string both read as empty.
     */
    override fun getValue(thisRef: PrefsStorageImpl, property: KProperty<*>): String =
        thisRef.prefs.getString(key, "") ?: ""

    override fun setValue(thisRef: PrefsStorageImpl, property: KProperty<*>, value: String) {
        thisRef.prefs.edit().putString(key, value).commit()
    }
}
