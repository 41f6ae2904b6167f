package com.calritia.app.bsafe.modules.network.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A scheduled fake call: the caller name (name) to show and the delay before it rings, in milliseconds.
 */
data class FakeCallArgs(
    val name: String,
    val delay: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FakeCallArgs> = object : Parcelable.Creator<FakeCallArgs> {
            override fun createFromParcel(parcel: Parcel): FakeCallArgs =
                FakeCallArgs(parcel.readString()!!, parcel.readLong())

            override fun newArray(size: Int): Array<FakeCallArgs?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeLong(delay)
    }
}
