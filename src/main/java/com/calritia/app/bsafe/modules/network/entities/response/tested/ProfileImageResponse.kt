/*
 * Holds a profile image's content type, byte length, URL and update time, and implements
 * Parcelable so Android can pass it in Bundles and Intents.
 */
package com.calritia.app.bsafe.modules.network.entities.response.tested

import android.os.Parcel
import android.os.Parcelable

data class ProfileImageResponse(
    val contentType: String,
    val contentLength: Long,
    val imageUrl: String,
    val dateUpdated: Long
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, and a null string becomes
     * empty because the properties are non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?: "",
        parcel.readLong(),
        parcel.readString()?: "",
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contentType)
        parcel.writeLong(contentLength)
        parcel.writeString(imageUrl)
        parcel.writeLong(dateUpdated)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProfileImageResponse> {
        override fun createFromParcel(parcel: Parcel): ProfileImageResponse {
            return ProfileImageResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProfileImageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
