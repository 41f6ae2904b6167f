/*
 * Keeps general preferences in a private SharedPreferences file named by generalSharedPrefsName.
 * The acknowledgement flag reads false until it is set. It is written through the put helper,
 * which commits synchronously, while remove and clear use apply and finish asynchronously.
 */
package com.calritia.app.bsafe.modules.storage

import android.content.Context
import android.content.SharedPreferences

class GeneralPrefsStorageImpl(context: Context) : GeneralPrefsStorage {

    /**
     * The file is opened once, when the object is built, and shared by every member.
     */
    private val genPrefs: SharedPreferences =
        context.getSharedPreferences(generalSharedPrefsName, Context.MODE_PRIVATE)

    override var voiceActivationRemoveAcknowledged: Boolean
        get() = genPrefs.getBoolean(keyVoiceActivationRemoveAcknowledged, false)
        set(value) = genPrefs.put(keyVoiceActivationRemoveAcknowledged, value)

    override fun remove(key: String) {
        genPrefs.edit().remove(key).apply()
    }

    override fun clear() {
        genPrefs.edit().clear().apply()
    }

    // Writes the value with the editor method matching its type and commits synchronously.
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> SharedPreferences.put(key: String, value: T) {
        val editor = edit()
        // T is reified, so the branch follows the static type at the call site. The flag setter
        // passes a Boolean, so it reaches putBoolean.
        when (T::class) {
            Boolean::class -> editor.putBoolean(key, value as Boolean)
            Float::class -> editor.putFloat(key, value as Float)
            Int::class -> editor.putInt(key, value as Int)
            Long::class -> editor.putLong(key, value as Long)
            String::class -> editor.putString(key, value as String)
            else -> if (value is Set<*>) {
                editor.putStringSet(key, value as Set<String>)
            }
        }
        editor.commit()
    }
}
