package com.calritia.app.bsafe.modules.validation.rules

/**
 * Passes a value of at least minLength characters.
 */
class MinLengthRule(private val minLength: Int, override val errorMessage: String) : Rule {

    override fun isValid(value: String): Boolean = value.length >= minLength
}
