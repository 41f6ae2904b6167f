package com.calritia.app.bsafe.modules.validation.rules

/**
 * One check of a value, with the message shown when the value fails it.
 */
interface Rule {
    val errorMessage: String

    fun isValid(value: String): Boolean
}
