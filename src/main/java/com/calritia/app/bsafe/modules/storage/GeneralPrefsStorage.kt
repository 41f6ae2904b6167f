/*
 * Declares a small preference store: one acknowledgement flag, plus removal of a single key or of
 * all keys.
 */
package com.calritia.app.bsafe.modules.storage

interface GeneralPrefsStorage {
    var voiceActivationRemoveAcknowledged: Boolean
    fun remove(key: String)
    fun clear()
}
