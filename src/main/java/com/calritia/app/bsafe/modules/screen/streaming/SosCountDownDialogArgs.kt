/*
 * Carries one integer argument, alarmDelay, which defaults to 3, to and from a Bundle or a
 * SavedStateHandle under the same key. A screen can then read the value that a navigation action
 * or saved state supplied. Both readers fall back to 3 when the key is absent.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SosCountDownDialogArgs(
        val alarmDelay: Int = 3
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("alarmDelay", this.alarmDelay)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("alarmDelay", this.alarmDelay)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SosCountDownDialogArgs {
            // Sets this class's loader on the bundle before any value is read from it.
            bundle.setClassLoader(SosCountDownDialogArgs::class.java.classLoader)
            val __alarmDelay : Int
            if (bundle.containsKey("alarmDelay")) {
                __alarmDelay = bundle.getInt("alarmDelay")
            } else {
                __alarmDelay = 3
            }
            return SosCountDownDialogArgs(__alarmDelay)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SosCountDownDialogArgs {
            val __alarmDelay : Int?
            if (savedStateHandle.contains("alarmDelay")) {
                // A stored null throws here instead of defaulting, unlike an absent key, which
                // yields 3.
                __alarmDelay = savedStateHandle["alarmDelay"]
                if (__alarmDelay == null) {
                    throw IllegalArgumentException("Argument \"alarmDelay\" of type integer does not support null values")
                }
            } else {
                __alarmDelay = 3
            }
            return SosCountDownDialogArgs(__alarmDelay)
        }
    }
}
