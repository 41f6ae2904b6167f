/*
 * Pairs an optional video room with an optional watch, decoded by Moshi and passed as a
 * Parcelable. Before each nested object, writeToParcel writes a 0 or 1 int that the creator
 * checks, so both must keep the order videoRoom, then iwatch.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WatchWrapper(
  val videoRoom: VideoRoom?,
  val iwatch: Watch?
) : Parcelable {
  class Creator : Parcelable.Creator<WatchWrapper> {
    override fun createFromParcel(parcel: Parcel): WatchWrapper {
      // A zero marker gives null; any other value makes the nested creator read a full object from
      // the data that follows.
      return WatchWrapper(
        if (parcel.readInt() == 0) null else VideoRoom.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) Watch.CREATOR.createFromParcel(parcel) else null
      )
    }

    override fun newArray(size: Int): Array<WatchWrapper?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WatchWrapper> = Creator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (videoRoom == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      videoRoom.writeToParcel(parcel, flags)
    }
    // Watch writes its own nested markers, so the length of this part of the parcel varies.
    if (iwatch == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      iwatch.writeToParcel(parcel, flags)
    }
  }
}
