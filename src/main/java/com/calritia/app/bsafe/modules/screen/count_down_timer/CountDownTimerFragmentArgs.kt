/*
 * Holds the single required navigation argument "hash" and converts it to and from a Bundle or a
 * SavedStateHandle under that key. Both readers throw IllegalArgumentException for a missing key
 * or a null value, so every instance carries a non-null hash.
 */
package com.calritia.app.bsafe.modules.screen.count_down_timer

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CountDownTimerFragmentArgs(
  val hash: String
) : NavArgs {
  /**
   * Writes under the same "hash" key that fromBundle reads, so the two round-trip.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("hash", this.hash)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("hash", this.hash)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CountDownTimerFragmentArgs {
      // The class loader is set before any value is read from the bundle.
      bundle.setClassLoader(CountDownTimerFragmentArgs::class.java.classLoader)
      val __hash : String?
      if (bundle.containsKey("hash")) {
        __hash = bundle.getString("hash")
        if (__hash == null) {
          throw IllegalArgumentException("Argument \"hash\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hash\" is missing and does not have an android:defaultValue")
      }
      return CountDownTimerFragmentArgs(__hash)
    }


    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CountDownTimerFragmentArgs {
      val __hash : String?
      if (savedStateHandle.contains("hash")) {
        __hash = savedStateHandle["hash"]
        if (__hash == null) {
          throw IllegalArgumentException("Argument \"hash\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"hash\" is missing and does not have an android:defaultValue")
      }
      return CountDownTimerFragmentArgs(__hash)
    }
  }
}
