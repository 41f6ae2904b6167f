/*
 * Wraps the single UserAccount carried in a user response.
 */
package com.calritia.app.bsafe.modules.models.domain

data class UserResponse(
    val user: UserAccount
)
