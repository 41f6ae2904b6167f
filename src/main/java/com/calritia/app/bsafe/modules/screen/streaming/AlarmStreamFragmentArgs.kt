/*
 * Carries the one required navigation argument, TwilioCredentials, under the key
 * "twilioCredentials". toBundle and toSavedStateHandle write it, and the companion's fromBundle
 * and fromSavedStateHandle read it back, so the key must match in all four. Each path tries
 * Parcelable first, then Serializable, and throws UnsupportedOperationException if the type is
 * neither.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.calritia.app.bsafe.modules.network.entities.TwilioCredentials

import java.io.Serializable

data class AlarmStreamFragmentArgs(
    val twilioCredentials: TwilioCredentials
) : NavArgs {

    /**
     * The branch depends on the TwilioCredentials class, not the instance, so every call takes the
     * same branch. A type that is both Parcelable and Serializable is stored as Parcelable.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        return Bundle().also {
            when {
                Parcelable::class.java.isAssignableFrom(TwilioCredentials::class.java) -> {
                    it.putParcelable("twilioCredentials", this.twilioCredentials as Parcelable)
                }

                Serializable::class.java.isAssignableFrom(TwilioCredentials::class.java) -> {
                    it.putSerializable("twilioCredentials", this.twilioCredentials as Serializable)
                }

                else -> throw UnsupportedOperationException("${TwilioCredentials::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().also {
            when {
                // SavedStateHandle takes the Parcelable value as is; only the Serializable branch
                // casts.
                Parcelable::class.java.isAssignableFrom(TwilioCredentials::class.java) -> {
                    it["twilioCredentials"] = this.twilioCredentials
                }

                Serializable::class.java.isAssignableFrom(TwilioCredentials::class.java) -> {
                    it["twilioCredentials"] = this.twilioCredentials as Serializable
                }

                else -> throw UnsupportedOperationException("${TwilioCredentials::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AlarmStreamFragmentArgs {
            // Setting the class loader lets the Bundle rebuild the app's own Parcelable class when
            // the value is read.
            bundle.classLoader = AlarmStreamFragmentArgs::class.java.classLoader
            return when {
                // The missing-key check comes before the type check, so an absent argument always
                // raises IllegalArgumentException. A key holding null passes here and fails below.
                !bundle.containsKey("twilioCredentials") -> throw IllegalArgumentException("Required argument \"twilioCredentials\" is missing and does not have an android:defaultValue")
                !Parcelable::class.java.isAssignableFrom(TwilioCredentials::class.java) &&
                        !Serializable::class.java.isAssignableFrom(TwilioCredentials::class.java) -> throw UnsupportedOperationException(
                    "${TwilioCredentials::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )

                else -> {
                    // The untyped Bundle get returns whatever is stored. A null fails the elvis
                    // with IllegalArgumentException, and a value of another type fails the cast
                    // with ClassCastException.
                    @Suppress("DEPRECATION")
                    AlarmStreamFragmentArgs(
                        twilioCredentials = bundle["twilioCredentials"] as TwilioCredentials?
                            ?: throw IllegalArgumentException("Argument \"twilioCredentials\" is marked as non-null but was passed a null value.")
                    )
                }
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): AlarmStreamFragmentArgs {
            return when {
                // Uses the same order of checks as fromBundle, but needs no class loader step. The
                // typed get takes TwilioCredentials from the constructor parameter.
                !savedStateHandle.contains("twilioCredentials") -> throw IllegalArgumentException("Required argument \"twilioCredentials\" is missing and does not have an android:defaultValue")
                !Parcelable::class.java.isAssignableFrom(TwilioCredentials::class.java) &&
                        !Serializable::class.java.isAssignableFrom(TwilioCredentials::class.java) -> throw UnsupportedOperationException(
                    "${TwilioCredentials::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )

                else -> {
                    AlarmStreamFragmentArgs(
                        twilioCredentials = savedStateHandle["twilioCredentials"]
                            ?: throw IllegalArgumentException("Argument \"twilioCredentials\" is marked as non-null but was passed a null value")
                    )
                }
            }
        }
    }
}
