/*
 * Holds the first name, last name and email returned after an account update.
 */
package com.calritia.app.bsafe.modules.models.domain

import com.calritia.app.bsafe.modules.utils.extensions.empty

data class UserAccountUpdateResponse(
    val firstName: String = String.empty(),
    val lastName: String = String.empty(),
    val email: String = String.empty()
)
