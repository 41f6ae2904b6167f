package com.calritia.app.bsafe.modules.validation.rules

/**
 * Passes a value equal to the password read from [password] at the time of the check.
 */
class PasswordMatchRule(private val password: Password, override val errorMessage: String) : Rule {

    interface Password {
        val value: String
    }

    override fun isValid(value: String): Boolean = value == password.value
}
