/*
 * Holds a contact's phone number and display name, with optional first and last names, decoded
 * from JSON by Moshi and passed between Android components as a Parcelable. The Parcel constructor
 * must read fields in the same order writeToParcel writes them, and CREATOR is what the platform
 * calls to rebuild instances from a Parcel.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.calritia.app.bsafe.modules.utils.extensions.empty
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Contact(
        val phoneNumber: String,
        val name: String,
        val firstName: String? = null,
        val lastName: String? = null
) : Parcelable {
        /**
         * Reads phoneNumber, name, firstName, lastName in write order; a null phone number or name
         * throws at the !! assertions.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()) {
        }

        /**
         * Order here is the contract the Parcel constructor depends on.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(phoneNumber)
                parcel.writeString(name)
                parcel.writeString(firstName)
                parcel.writeString(lastName)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Contact> {
                        override fun createFromParcel(parcel: Parcel): Contact {
                                return Contact(parcel)
                        }

                        override fun newArray(size: Int): Array<Contact?> {
                                return arrayOfNulls(size)
                        }
                }
                /**
                 * Shared placeholder whose four fields all come from String.empty().
                 */
                val empty: Contact = Contact(
                        String.empty(),
                        String.empty(),
                        String.empty(),
                        String.empty())
        }
}
