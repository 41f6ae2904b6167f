/*
 * Holds two required, non-null string navigation arguments, alarmHash and phoneNumber. It converts
 * them to and from a Bundle and a SavedStateHandle, and each writer uses the same keys its reader
 * looks up, so a round trip yields an equal instance. Both readers reject a missing key or a null
 * value with IllegalArgumentException. They check alarmHash before phoneNumber, so when both keys
 * are absent only the alarmHash error surfaces.
 */
package com.calritia.app.bsafe.modules.screen.active_alarm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ActiveAlarmFragmentArgs(
        val alarmHash: String,
        val phoneNumber: String
) : NavArgs {
    /**
     * This produces the form that fromBundle reads back; for example, ("a1", "555") gives a Bundle
     * with two string entries.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("alarmHash", this.alarmHash)
        result.putString("phoneNumber", this.phoneNumber)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("alarmHash", this.alarmHash)
        result.set("phoneNumber", this.phoneNumber)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActiveAlarmFragmentArgs {
            // The bundle's class loader is set before any value is read from it.
            bundle.classLoader = ActiveAlarmFragmentArgs::class.java.classLoader
            // The variable is declared nullable because getString returns String?; after the null
            // check, smart casting lets it pass to the non-null constructor parameter.
            val __alarmHash : String?
            if (bundle.containsKey("alarmHash")) {
                __alarmHash = bundle.getString("alarmHash")
                // A key that is present but mapped to null gets its own message, separate from a
                // missing key.
                if (__alarmHash == null) {
                    throw IllegalArgumentException("Argument \"alarmHash\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alarmHash\" is missing and does not have an android:defaultValue")
            }
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                // For example, a Bundle with only alarmHash="a1" passes the first check and then
                // throws here.
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            return ActiveAlarmFragmentArgs(__alarmHash, __phoneNumber)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActiveAlarmFragmentArgs {
            val __alarmHash : String?
            if (savedStateHandle.contains("alarmHash")) {
                // The indexed get is generic, and its type is inferred from the String?
                // declaration.
                __alarmHash = savedStateHandle["alarmHash"]
                if (__alarmHash == null) {
                    throw IllegalArgumentException("Argument \"alarmHash\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"alarmHash\" is missing and does not have an android:defaultValue")
            }
            val __phoneNumber : String?
            if (savedStateHandle.contains("phoneNumber")) {
                __phoneNumber = savedStateHandle["phoneNumber"]
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            // This path mirrors fromBundle, but its messages have no trailing period.
            return ActiveAlarmFragmentArgs(__alarmHash, __phoneNumber)
        }
    }
}
