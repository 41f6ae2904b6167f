/*
 * Holds the fields sent to create a user account, and defaultInitWith builds one from an existing
 * UserAccount.
 */
package com.calritia.app.bsafe.modules.models.domain

data class CreateUserInput(
    var firstName: String,
    var lastName: String,
    var phoneNumber: String,
    var password: String
) {

    companion object {
        /**
         * Copies all four fields one to one, the password included.
         */
        fun defaultInitWith(userAccount: UserAccount) = CreateUserInput(
            firstName = userAccount.firstName,
            lastName = userAccount.lastName,
            phoneNumber = userAccount.phoneNumber,
            password = userAccount.password
        )
    }
}
