/*
 * Bundles a login outcome: an authentication flag, the user account and an optional session
 * cookie.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.calritia.app.bsafe.modules.models.domain.UserAccount
import okhttp3.Cookie

data class LoginResult(
    val isAuthenticated: Boolean,
    val userAccount: UserAccount,
    val cookie: Cookie? = null
) {
    fun isAuthenticationValid(): Boolean {
        // A null cookie gives false; otherwise the cookie must be unexpired and isAuthenticated
        // true.
        return cookie?.isExpired()?.not()?.let { it && isAuthenticated } ?: false
    }
}
