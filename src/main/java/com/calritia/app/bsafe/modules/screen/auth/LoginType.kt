/*
 * Names the three ways a user can sign in.
 */
package com.calritia.app.bsafe.modules.screen.auth

enum class LoginType {
    PHONE,
    FACEBOOK,
    GOOGLE
}
