/*
 * Free functions that convert the Guardian domain model to and from view, request-body and network
 * shapes. Network guardians are normalised by replacing each null with zero, false, an empty
 * string or list, Contact.empty or INVALID. Request bodies carry only the contact's name and phone
 * number. The guardians-body builder stamps the current time in ISO-8601-with-zone form on each
 * call, so two calls give different timestamps.
 */
@file:JvmName("GuardianMapperKt")

package com.calritia.app.bsafe.modules.mapper.guardian

import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.getCurrentDate
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.models.dto.network.request.BodyFollowMeGuardian
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardian
import com.calritia.app.bsafe.modules.models.view.ViewSelectedGuardian
import com.calritia.app.bsafe.modules.network.entities.request.GuardianItemBody
import com.calritia.app.bsafe.modules.network.entities.request.GuardiansBody
import com.calritia.app.bsafe.modules.network.entities.request.ShortGuardianInfoBody
import com.calritia.app.bsafe.modules.network.entities.response.Contact
import com.calritia.app.bsafe.modules.network.entities.response.GuardianWrapper
import com.calritia.app.bsafe.modules.network.entities.response.StatusType

/**
 * Copies the id, contact and image URL and attaches the caller's selection flag; all other
 * Guardian fields are dropped.
 */
fun mapViewSelectedGuardian(input: Guardian, selected: Boolean): ViewSelectedGuardian {
    return input.run {
        ViewSelectedGuardian(id, contact, profileImageUrl, selected)
    }
}

/**
 * Always sends ACCEPTED and does not read the selected flag.
 */
fun mapGuardianItemBody(input: ViewSelectedGuardian): GuardianItemBody {
    return input.run {
        GuardianItemBody(
            contact = ShortGuardianInfoBody(contact.name, contact.phoneNumber),
            status = StatusType.ACCEPTED
        )
    }
}

/**
 * Wraps a single guardian in a one-element list. The status defaults to ACCEPTED, and callers pass
 * another StatusType to send a different one.
 */
fun mapGuardianBody(input: Guardian, statusType: StatusType = StatusType.ACCEPTED): GuardiansBody {
    return input.run {
        GuardiansBody(
            listOf(
                GuardianItemBody(
                    contact = ShortGuardianInfoBody(contact.name, contact.phoneNumber),
                    status = statusType
                )
            ),
            getCurrentDate(DateFormat.ISO_8601_ZONE)
        )
    }
}

/**
 * Sends the contact's name and phone number with both boolean arguments fixed to false.
 */
fun mapFollowMeGuardian(input: Guardian): BodyFollowMeGuardian {
    return input.run {
        BodyFollowMeGuardian(
            ShortGuardianInfoBody(contact.name, contact.phoneNumber),
            false,
            false
        )
    }
}


/**
 * Roles default to an empty list, so callers can iterate them without null checks.
 */
fun mapNetworkGuardian(input: NetworkGuardian): Guardian {
    return input.run {
        Guardian(
            id = id ?: 0,
            serverId = serverId ?: 0,
            position = position ?: 0,
            requestDate = requestDate ?: 0,
            acceptedDate = acceptedDate ?: 0,
            lastUpdateDate = lastUpdateDate ?: 0,
            localeLastUpdateDate = localeLastUpdateDate ?: 0,
            contact = contact ?: Contact.empty,
            status = status ?: StatusType.INVALID,
            roles = roles ?: listOf(),

            email = email ?: "",
            displayName = displayName ?: "",
            phoneNumber = phoneNumber ?: "",
            profileImageUrl = profileImageUrl ?: "",

            isValid = isValid ?: false,
            isPrimary = isPrimary ?: false,
            shouldCall = shouldCall ?: false,
            shouldSendSms = shouldSendSms ?: false
        )
    }
}

/**
 * Every Guardian field not listed here comes from the constructor's defaults, and the status is
 * fixed to ACCEPTED. The Contact receives the raw, possibly null phone number and name, while
 * displayName and phoneNumber fall back to empty strings.
 */
fun mapGuardianWrapper(input: GuardianWrapper): Guardian {
    return input.run {
        Guardian(
            contact = Contact(input.phoneNumber, input.name),
            status = StatusType.ACCEPTED,

            displayName = input.name ?: "",
            phoneNumber = input.phoneNumber ?: "",
            profileImageUrl = input.profileImageUrl ?: ""
        )
    }
}
