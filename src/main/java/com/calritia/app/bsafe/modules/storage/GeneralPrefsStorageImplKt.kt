/*
 * Holds the preference file name and the acknowledgement key used by GeneralPrefsStorageImpl.
 */
@file:JvmName("GeneralPrefsStorageImplKt")

package com.calritia.app.bsafe.modules.storage

internal const val keyVoiceActivationRemoveAcknowledged = "gen_prefs_voice_activation_remove_ack"

const val generalSharedPrefsName = "bsafe-general-prefs"
