/*
 * Both properties are var with defaults, so it can be built with no arguments and filled in later.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class ChangePasswordBody(
    var newPassword: String = "",
    var newPasswordConfirmation: String = ""
)
