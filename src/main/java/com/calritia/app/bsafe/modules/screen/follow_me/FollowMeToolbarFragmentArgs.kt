/*
 * Carries the non-null guardian array that a follow-me toolbar screen needs, and converts it to
 * and from a Bundle or a SavedStateHandle under the single key "guardians". The two readers reject
 * a missing key and a stored null the same way, with IllegalArgumentException, so any instance
 * built from either source holds a real array.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calritia.app.bsafe.modules.models.domain.Guardian
import kotlin.jvm.JvmStatic

data class FollowMeToolbarFragmentArgs(
    val guardians: Array<Guardian>
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The array is written as Parcelables, so fromBundle must cast each element back to
        // Guardian.
        result.putParcelableArray("guardians", this.guardians)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("guardians", this.guardians)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FollowMeToolbarFragmentArgs {
            // Without this class loader, the Bundle could fail to unmarshal the Guardian
            // parcelables it holds.
            bundle.classLoader = FollowMeToolbarFragmentArgs::class.java.classLoader
            val __guardians: Array<Guardian> = if (bundle.containsKey("guardians")) {
                val __array = bundle.getParcelableArray("guardians")
                if (__array != null) {
                    // getParcelableArray gives Array<Parcelable>, and each element is cast. An
                    // element that is not a Guardian throws ClassCastException instead of
                    // IllegalArgumentException.
                    __array.map { it as Guardian }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"guardians\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"guardians\" is missing and does not have an android:defaultValue")
            }
            return FollowMeToolbarFragmentArgs(__guardians)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FollowMeToolbarFragmentArgs {
            val __guardians : Array<Guardian>?
            if (savedStateHandle.contains("guardians")) {
                // The safe calls turn a stored null into a null result, and the check below then
                // throws on it.
                __guardians = savedStateHandle.get<Array<Parcelable>>("guardians")?.map { it as Guardian }?.toTypedArray()
                if (__guardians == null) {
                    throw IllegalArgumentException("Argument \"guardians\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"guardians\" is missing and does not have an android:defaultValue")
            }
            return FollowMeToolbarFragmentArgs(__guardians)
        }
    }
}
