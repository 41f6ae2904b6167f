/*
 * Holds one guardian entry and writes it to, or reads it back from, an Android Parcel.
 * writeToParcel and createFromParcel must handle the fields in exactly the same order, because a
 * Parcel stores no field names. The guardians adapter sees the fixed type value of 2 through the
 * ConnectionItem interface.
 */
package com.calritia.app.bsafe.modules.models.domain

import android.os.Parcel
import android.os.Parcelable
import com.calritia.app.bsafe.modules.network.entities.response.Contact
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.screen.guardians.GuardiansAdapter
import com.calritia.app.bsafe.modules.utils.extensions.empty

/**
 * This is the domain class that represents a guardian item.
 * A guardian has a contact, and a status type.
 */

data class Guardian(
    val id: Long = 0L,
    val serverId: Int = 0,
    val position: Int = 0,
    val requestDate: Long = 0L,
    val acceptedDate: Long = 0L,
    val lastUpdateDate: Long = 0L,
    val localeLastUpdateDate: Long = 0L,
    val contact: Contact = Contact.empty,
    val status: StatusType = StatusType.INVALID,
    val roles: List<String> = emptyList(),
    val email: String = String.empty(),
    val displayName: String = String.empty(),
    val phoneNumber: String = String.empty(),
    val profileImageUrl: String = String.empty(),
    val isValid: Boolean = false,
    val isPrimary: Boolean = false,
    val shouldCall: Boolean = false,
    val shouldSendSms: Boolean = false,
) : Parcelable, GuardiansAdapter.ConnectionItem {
    /**
     * @return the type of entity
     */
    override val type: Int
        get() = 2

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeInt(serverId)
            writeInt(position)
            writeLong(requestDate)
            writeLong(acceptedDate)
            writeLong(lastUpdateDate)
            writeLong(localeLastUpdateDate)
            // The contact writes its own fields inline at this point, so createFromParcel must
            // read them with Contact.CREATOR at the same position.
            contact.writeToParcel(this, flags)
            // The status is stored by its enum name, and reading uses valueOf, which throws if the
            // name matches no StatusType constant.
            writeString(status.name)
            writeStringList(roles)
            writeString(email)
            writeString(displayName)
            writeString(phoneNumber)
            writeString(profileImageUrl)
            // Booleans are stored as ints, 1 for true and 0 for false, and reading treats any
            // nonzero value as true.
            writeInt(if (isValid) 1 else 0)
            writeInt(if (isPrimary) 1 else 0)
            writeInt(if (shouldCall) 1 else 0)
            writeInt(if (shouldSendSms) 1 else 0)
        }
    }

    /**
     * Named CREATOR so the class gets the static CREATOR field that Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<Guardian> {
        override fun createFromParcel(parcel: Parcel): Guardian {
            // Reads values back in the order they were written. A null status or phone number
            // throws NullPointerException with a message, and a null roles list or other string
            // fails at its !! operator.
            return Guardian(
                id = parcel.readLong(),
                serverId = parcel.readInt(),
                position = parcel.readInt(),
                requestDate = parcel.readLong(),
                acceptedDate = parcel.readLong(),
                lastUpdateDate = parcel.readLong(),
                localeLastUpdateDate = parcel.readLong(),
                contact = Contact.CREATOR.createFromParcel(parcel),
                status = parcel.readString()?.let { StatusType.valueOf(it) }
                    ?: throw NullPointerException("status can't be null"),
                roles = parcel.createStringArrayList()!!,
                email = parcel.readString()!!,
                displayName = parcel.readString()!!,
                phoneNumber = parcel.readString() ?: throw NullPointerException("phone number cannot be null"),
                profileImageUrl = parcel.readString()!!,
                isValid = parcel.readInt() != 0,
                isPrimary = parcel.readInt() != 0,
                shouldCall = parcel.readInt() != 0,
                shouldSendSms = parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<Guardian?> {
            return arrayOfNulls(size)
        }
    }


}
