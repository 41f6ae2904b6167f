/*
 * Converts a network phone-info DTO into domain PhoneInfo, with null strings becoming empty and
 * null flags becoming false.
 */
package com.calritia.app.bsafe.modules.repository.mappers

import com.calritia.app.bsafe.modules.models.domain.PhoneInfo
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkPhoneInfo

/**
 * The arguments are positional, so their order must match PhoneInfo's constructor parameters.
 */
fun mapPhoneInfoDto(input: NetworkPhoneInfo) = PhoneInfo(
        input.countryCode ?: "",
        input.nationalNumber ?: "",
        input.fullPhoneNumber ?: "",
        input.facebookLogin ?: false,
        input.userExist ?: false,
        input.uniqueUser ?: false,
        input.name ?: ""
)
