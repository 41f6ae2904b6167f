/*
 * Builds a FacebookUserAccount from a FacebookUser, pairing it with the Facebook SDK's current
 * access token.
 */
@file:JvmName("FacebookUserAccountKt")

package com.calritia.app.bsafe.modules.network.entities.response

import com.calritia.app.bsafe.modules.models.domain.FacebookUser
import com.facebook.AccessToken

fun getFacebookUserAccountFrom(user: FacebookUser): FacebookUserAccount {
        // Arguments are positional: name, locale, facebookState and birthDate stay null, and this
        // throws if no current access token exists.
        return FacebookUserAccount(
                user.id,
                AccessToken.getCurrentAccessToken()!!.token,
                null,
                user.email,
                null,
                user.lastName,
                user.firstName,
                user.gender,
                null,
                null,
                user.picture.toString())
}
