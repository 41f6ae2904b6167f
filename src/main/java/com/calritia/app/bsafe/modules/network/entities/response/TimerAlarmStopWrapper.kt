/*
 * Carries one nullable message string, read from JSON through a Moshi-generated adapter and passed
 * between Android components through hand-written Parcelable members.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimerAlarmStopWrapper(
    val message: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The message is the only value written, so createFromParcel must read back exactly one
        // string.
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimerAlarmStopWrapper> {
        override fun createFromParcel(parcel: Parcel): TimerAlarmStopWrapper {
            return TimerAlarmStopWrapper(parcel.readString())
        }

        override fun newArray(size: Int): Array<TimerAlarmStopWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
