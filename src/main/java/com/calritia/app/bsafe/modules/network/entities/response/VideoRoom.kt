/*
 * Holds a room name, a user name and an access token. A Moshi-generated adapter decodes it from
 * JSON, and as a Parcelable it can be passed between Android components by writing its three
 * strings in a fixed order.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoRoom(
  val roomName: String,
  val userName: String,
  val accessToken: String,
) : Parcelable {
  class Creator : Parcelable.Creator<VideoRoom> {
    override fun createFromParcel(parcel: Parcel): VideoRoom {
      // The strings are read in the same order writeToParcel writes them, and each !! throws if a
      // read returns null.
      return VideoRoom(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<VideoRoom?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VideoRoom> = Creator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(roomName)
    parcel.writeString(userName)
    parcel.writeString(accessToken)
  }
}
