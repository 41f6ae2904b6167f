package com.calritia.app.bsafe.modules.network.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * What the video screen needs to join an alarm's video room: the room name, the access token and
 * the alarm hash.
 */
data class TwilioCredentials(
    val roomName: String,
    val accessToken: String,
    val alarmHash: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TwilioCredentials> = object : Parcelable.Creator<TwilioCredentials> {
            override fun createFromParcel(parcel: Parcel): TwilioCredentials =
                TwilioCredentials(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<TwilioCredentials?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(roomName)
        out.writeString(accessToken)
        out.writeString(alarmHash)
    }
}
