package com.calritia.app.bsafe.modules.repository.mappers

import android.net.Uri
import com.calritia.app.bsafe.modules.models.domain.FacebookUser
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkFacebookUser

/**
 * Throws when id is null; a missing picture URL is parsed from an empty string; gender is always
 * empty.
 */
fun mapNetworkFacebookUser(input: NetworkFacebookUser) = FacebookUser(
        id = input.id!!,
        picture = Uri.parse(input.picture
                ?.data
                ?.url ?: ""),
        firstName = input.first_name ?: "",
        lastName = input.last_name ?: "",
        email = input.email ?: "",
        gender = ""
)
