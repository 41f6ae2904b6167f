/*
 * Carries the single required navigation argument, callerName, to the fake call screen. It
 * converts the argument to and from a Bundle or a SavedStateHandle under the key "callerName".
 * Both readers throw IllegalArgumentException when the key is missing or its value is null, so an
 * instance always holds a non-null name, though that name may be empty.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class FakeCallDialFragmentArgs(
    val callerName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FakeCallDialFragmentArgs {
            bundle.classLoader = FakeCallDialFragmentArgs::class.java.classLoader
            val __callerName : String?
            if (bundle.containsKey("callerName")) {
                __callerName = bundle.getString("callerName")
                if (__callerName == null) {
                    throw IllegalArgumentException("Argument \"callerName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callerName\" is missing and does not have an android:defaultValue")
            }
            return FakeCallDialFragmentArgs(__callerName)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FakeCallDialFragmentArgs {
            val __callerName : String?
            if (savedStateHandle.contains("callerName")) {
                // A stored null passes the contains check above and is rejected by the null check
                // below.
                __callerName = savedStateHandle["callerName"]
                if (__callerName == null) {
                    throw IllegalArgumentException("Argument \"callerName\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"callerName\" is missing and does not have an android:defaultValue")
            }
            return FakeCallDialFragmentArgs(__callerName)
        }
    }

    /**
     * This writes the same key that fromBundle requires, so a bundle built here passes
     * fromBundle's checks.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("callerName", this.callerName)
        return result
    }

    /**
     * This writes the same key that fromSavedStateHandle reads, so the two round-trip.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["callerName"] = this.callerName
        return result
    }
}
