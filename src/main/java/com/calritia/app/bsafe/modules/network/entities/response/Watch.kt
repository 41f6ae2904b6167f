/*
 * Models a watch entry with an optional hash, contact and video room, plus an active flag. Moshi
 * decodes it from JSON, and as a Parcelable its creator reads the fields in the same order
 * writeToParcel writes them. An int marker precedes each nested object so the reader knows whether
 * that object's fields follow.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Watch(
  val hash: String?,
  val contact: Contact?,
  val active: Boolean,
  val videoRoom: VideoRoom? = null
) : Parcelable {
  class Creator : Parcelable.Creator<Watch> {
    override fun createFromParcel(parcel: Parcel): Watch {
      // A zero marker before contact or videoRoom gives null; any other value makes the nested
      // creator read that object's fields next.
      return Watch(
        parcel.readString(),
        if (parcel.readInt() == 0) null else Contact.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) VideoRoom.CREATOR.createFromParcel(parcel) else null
      )
    }

    override fun newArray(size: Int): Array<Watch?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Watch> = Creator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(hash)
    // The marker written here, 0 or 1, is what createFromParcel checks before the contact's
    // fields.
    if (contact == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      contact.writeToParcel(parcel, flags)
    }
    parcel.writeInt(if (active) 1 else 0)
    if (videoRoom == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      videoRoom.writeToParcel(parcel, flags)
    }
  }
}
