/*
 * Holds a user's name and phone number, an optional profile image that defaults to null, and
 * nullable first and last names.
 */
package com.calritia.app.bsafe.modules.network.entities.response.tested

data class HistoryUserInfoResponse(
    val name: String,
    val phoneNumber: String,
    val profileImage: ProfileImageResponse? = null,
    val firstName: String?,
    val lastName: String?
)
