/*
 * Passes each settings value straight through to the PrefsStorage it is given: every getter reads
 * the matching storage property and every setter assigns it, with no validation, caching or
 * conversion in between, so values such as the alarm delay are stored exactly as SettingsFragment
 * hands them over.
 */
package com.calritia.app.bsafe.modules.screen.setting

import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.storage.PrefsStorage

class SettingsViewModel(val settingsStorage: PrefsStorage) : BaseViewModel() {

    fun setAlarmDelay(progress: Int) {
        settingsStorage.alarmDelay = progress
    }

    fun getAlarmDelay(): Int = settingsStorage.alarmDelay

    fun setMapMode(mode: MapMode) {
        settingsStorage.mapMode = mode
    }

    fun getMapMode(): MapMode = settingsStorage.mapMode

    fun setRecordingEnabled(enabled: Boolean) {
        settingsStorage.videoRecordingEnabled = enabled
    }

    fun getRecordingEnabled(): Boolean = settingsStorage.videoRecordingEnabled

    fun setStreamingEnabled(enabled: Boolean) {
        settingsStorage.videoStreamingEnabled = enabled
    }

    fun getStreamingEnabled(): Boolean = settingsStorage.videoStreamingEnabled
}
