/*
 * Holds the one required WatchWrapper argument of a navigation destination and converts it to and
 * from a Bundle or SavedStateHandle under the key "watch". The write methods check at runtime
 * whether WatchWrapper is Parcelable or Serializable and store it that way. If it is neither, they
 * throw UnsupportedOperationException. The read methods make the same type check. They then throw
 * IllegalArgumentException when the key is absent or its value is null, so a built instance always
 * has a non-null watch.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.calritia.app.bsafe.modules.network.entities.response.WatchWrapper
import java.io.Serializable

data class WatchStreamFragmentArgs(
  val watch: WatchWrapper
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(WatchWrapper::class.java)) {
      result.putParcelable("watch", this.watch as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WatchWrapper::class.java)) {
      result.putSerializable("watch", this.watch as Serializable)
    } else {
      throw UnsupportedOperationException(WatchWrapper::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(WatchWrapper::class.java)) {
      result.set("watch", this.watch as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(WatchWrapper::class.java)) {
      result.set("watch", this.watch as Serializable)
    } else {
      throw UnsupportedOperationException(WatchWrapper::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WatchStreamFragmentArgs {
      // Uses this class's loader so that the app's own classes can be restored when the Bundle is
      // read.
      bundle.setClassLoader(WatchStreamFragmentArgs::class.java.classLoader)
      val __watch : WatchWrapper?
      if (bundle.containsKey("watch")) {
        if (Parcelable::class.java.isAssignableFrom(WatchWrapper::class.java) ||
            Serializable::class.java.isAssignableFrom(WatchWrapper::class.java)) {
          // Whichever form was stored, the raw value is cast straight back to WatchWrapper.
          __watch = bundle.get("watch") as WatchWrapper?
        } else {
          throw UnsupportedOperationException(WatchWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // This covers a key that is present but holds null, which is different from the
        // missing-key case below.
        if (__watch == null) {
          throw IllegalArgumentException("Argument \"watch\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"watch\" is missing and does not have an android:defaultValue")
      }
      return WatchStreamFragmentArgs(__watch)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WatchStreamFragmentArgs {
      val __watch : WatchWrapper?
      if (savedStateHandle.contains("watch")) {
        if (Parcelable::class.java.isAssignableFrom(WatchWrapper::class.java) ||
            Serializable::class.java.isAssignableFrom(WatchWrapper::class.java)) {
          // SavedStateHandle returns the object as it was set, so no class loader setup is needed
          // on this path.
          __watch = savedStateHandle.get<WatchWrapper?>("watch")
        } else {
          throw UnsupportedOperationException(WatchWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__watch == null) {
          throw IllegalArgumentException("Argument \"watch\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"watch\" is missing and does not have an android:defaultValue")
      }
      return WatchStreamFragmentArgs(__watch)
    }
  }
}
