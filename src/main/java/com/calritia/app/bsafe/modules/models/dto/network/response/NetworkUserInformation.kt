/*
 * Maps account details from JSON. userStatus is non-null with no default, so the generated adapter
 * throws when that key is missing or null.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

import com.calritia.app.bsafe.modules.network.entities.response.AccountType
import com.calritia.app.bsafe.modules.network.entities.response.tested.ProfileImageResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NetworkUserInformation(
    val userStatus: AccountType,
    val couponInfo : Any? = null,
    val profileImage : ProfileImageResponse? = null
)
