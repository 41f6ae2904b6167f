/*
 * Carries the non-null guardians array for ImHereFragment, storing it under the key "guardians" in
 * either a Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the array, and the
 * companion's fromBundle and fromSavedStateHandle read it back. Both readers throw
 * IllegalArgumentException when the key is absent or its value is null, and they cast each element
 * to Guardian.
 */
package com.calritia.app.bsafe.modules.screen.share_location

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calritia.app.bsafe.modules.models.domain.Guardian
import kotlin.jvm.JvmStatic

data class ImHereFragmentArgs(
  val guardians: Array<Guardian>
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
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
    fun fromBundle(bundle: Bundle): ImHereFragmentArgs {
      // The Bundle is given this class's class loader so the Parcelable Guardian entries can be
      // unmarshalled.
      bundle.setClassLoader(ImHereFragmentArgs::class.java.classLoader)
      val __guardians : Array<Guardian>?
      if (bundle.containsKey("guardians")) {
        val __guardiansRaw = bundle.getParcelableArray("guardians")
        if (__guardiansRaw != null) {
          // Each Parcelable element is cast to Guardian and copied into a new typed array; an
          // element of another type throws ClassCastException.
          __guardians = __guardiansRaw.map { it as Guardian }.toTypedArray()
        } else {
          __guardians = null
        }
      } else {
        // A missing key and a key holding null fail with different messages, so the two cases can
        // be told apart.
        throw IllegalArgumentException("Required argument \"guardians\" is missing and does not have an android:defaultValue")
      }
      if (__guardians == null) {
        throw IllegalArgumentException("Argument \"guardians\" is marked as non-null but was passed a null value.")
      }
      return ImHereFragmentArgs(__guardians)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ImHereFragmentArgs {
      val __guardians : Array<Guardian>?
      if (savedStateHandle.contains("guardians")) {
        // SavedStateHandle values are untyped, so this cast to Array<Parcelable>? is unchecked and
        // a wrong stored type fails here or in the element cast below.
        val __guardiansRaw = savedStateHandle["guardians"] as Array<Parcelable>?
        if (__guardiansRaw != null) {
          __guardians = __guardiansRaw.map { it as Guardian }.toTypedArray()
        } else {
          __guardians = null
        }
      } else {
        throw IllegalArgumentException("Required argument \"guardians\" is missing and does not have an android:defaultValue")
      }
      if (__guardians == null) {
        throw IllegalArgumentException("Argument \"guardians\" is marked as non-null but was passed a null value")
      }
      return ImHereFragmentArgs(__guardians)
    }
  }
}
