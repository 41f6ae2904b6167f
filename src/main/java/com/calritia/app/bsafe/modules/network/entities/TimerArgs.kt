/*
 * Carries a timer alarm's length and hash between components as a Parcelable.
 */
package com.calritia.app.bsafe.modules.network.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A started timer alarm: its length in milliseconds and the session hash.
 */
data class TimerArgs(
    val timerTime: Long,
    val hash: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimerArgs> = object : Parcelable.Creator<TimerArgs> {
            // Reads in the order writeToParcel writes, long then string; changing one order
            // without the other garbles the values.
            override fun createFromParcel(parcel: Parcel): TimerArgs =
                TimerArgs(parcel.readLong(), parcel.readString()!!)

            override fun newArray(size: Int): Array<TimerArgs?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(timerTime)
        out.writeString(hash)
    }
}
