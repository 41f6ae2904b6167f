/*
 * Moshi maps a guardian record between JSON and this data class, and Android's Parcelable API
 * carries it between components. Every field is nullable and defaults to null, so JSON keys that
 * are absent decode as null rather than failing. writeToParcel and the private Parcel constructor
 * form one wire format: fields are written and read in the same fixed order, so the two must
 * change together. The class also acts as a GuardiansAdapter.ConnectionItem through its constant
 * type.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import android.os.Parcel
import android.os.Parcelable
import com.calritia.app.bsafe.modules.network.entities.response.Contact
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.screen.guardians.GuardiansAdapter
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkGuardian(
    val id: Long? = null,
    val contact: Contact? = null,
    val shouldCall: Boolean? = null,
    val shouldSendSms: Boolean? = null,
    val status: StatusType? = null,
    val requestDate: Long? = null,
    val lastUpdateDate: Long? = null,
    val acceptedDate: Long? = null,
    val profileImageUrl: String? = null,
    val roles: List<String>? = null,
    val isPrimary: Boolean? = null,
    val serverId: Int? = null,
    val displayName: String? = null,
    val phoneNumber: String? = null,
    val email: String? = null,
    val position: Int? = null,
    val localeLastUpdateDate: Long? = null,
    val isValid: Boolean? = null
) : GuardiansAdapter.ConnectionItem, Parcelable {
    /**
     * Every instance reports 2, whatever its fields hold.
     */
    override val type: Int
        get() = 2

    companion object {
        /**
         * Unlike the all-null default constructor, this instance gives every field a non-null
         * value: zeros, false flags, blank strings, an empty roles list and status ACCEPTED.
         */
        val empty =
            NetworkGuardian(
                0L,
                Contact("", "", "", ""),
                false,
                false,
                StatusType.ACCEPTED,
                0L,
                0L,
                0L,
                "",
                emptyList(),
                false,
                0,
                "",
                "",
                "",
                0,
                0L,
                false
            )

        @JvmField
        val CREATOR: Parcelable.Creator<NetworkGuardian> =
            object : Parcelable.Creator<NetworkGuardian> {
                override fun createFromParcel(parcel: Parcel): NetworkGuardian {
                    return NetworkGuardian(parcel)
                }

                // Returns an array of the requested size filled with nulls, for the framework to
                // populate.
                override fun newArray(size: Int): Array<NetworkGuardian?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Returns 0, meaning the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable fields are prefixed with a presence flag (0 = null, 1 = value follows)
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else Contact.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else StatusType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    /**
     * The write order here must match the constructor's read order exactly; a field that is added,
     * dropped or moved on one side only shifts every later read. For example, isPrimary = true
     * writes 1 then 1, while null writes a single 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (contact == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested contact uses Contact's own parcel format, which is read back through
            // Contact.CREATOR, so the two sides stay in step.
            contact.writeToParcel(parcel, flags)
        }
        if (shouldCall == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as ints, 1 or 0, and read back with readInt() != 0.
            parcel.writeInt(if (shouldCall) 1 else 0)
        }
        if (shouldSendSms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (shouldSendSms) 1 else 0)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Status is stored by its enum name and restored with valueOf, which throws if the
            // name matches no StatusType constant.
            parcel.writeString(status.name)
        }
        if (requestDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(requestDate)
        }
        if (lastUpdateDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastUpdateDate)
        }
        if (acceptedDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(acceptedDate)
        }
        // String and list fields skip the presence flag, because writeString and writeStringList
        // record null themselves and readString and createStringArrayList return it.
        parcel.writeString(profileImageUrl)
        parcel.writeStringList(roles)
        if (isPrimary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPrimary) 1 else 0)
        }
        if (serverId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(serverId)
        }
        parcel.writeString(displayName)
        parcel.writeString(phoneNumber)
        parcel.writeString(email)
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
        if (localeLastUpdateDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(localeLastUpdateDate)
        }
        if (isValid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isValid is the last value written, matching the constructor's last read.
            parcel.writeInt(if (isValid) 1 else 0)
        }
    }
}
