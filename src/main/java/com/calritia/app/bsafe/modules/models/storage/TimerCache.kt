/*
 * Pairs a timestamp with a hash string and makes the pair Parcelable by hand; writeToParcel and
 * createFromParcel must handle the two fields in the same order.
 */
package com.calritia.app.bsafe.modules.models.storage

import android.os.Parcel
import android.os.Parcelable

data class TimerCache constructor(
    val timestamp: Long,
    val hash: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimerCache> = Creator()
    }

    class Creator:Parcelable.Creator<TimerCache>{
        override fun createFromParcel(parcel: Parcel): TimerCache {
            // Reads the long first and then the string, the same order writeToParcel uses; a null
            // string fails at the !! check.
            return TimerCache(timestamp = parcel.readLong(), hash = parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TimerCache?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the long before the string because createFromParcel reads them back in that
        // order.
        out.writeLong(timestamp)
        out.writeString(hash)
    }


}
