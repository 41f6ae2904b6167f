/*
 * Holds the phone number and country prefix of an invited user.
 */
package com.calritia.app.bsafe.modules.screen.auth.login_tour

data class InvitePhoneInfo(val phone: String, val phonePrefix: String)
