/*
 * Carries Facebook account details, all nullable; every field except gender has a default, so
 * gender must always be passed. facebookState and birthDate are mutable after construction.
 */
package com.calritia.app.bsafe.modules.network.entities.response

data class FacebookUserAccount(
        val facebookId: String? = null,
        val accessToken: String? = null,
        val name: String? = null,
        val email: String? = null,
        val locale: String? = null,
        val lastName: String? = null,
        val firstName: String? = null,
        val gender: String?,
        var facebookState: String? = null,
        var birthDate: String? = null,
        val userPicUrl: String? = null
)
