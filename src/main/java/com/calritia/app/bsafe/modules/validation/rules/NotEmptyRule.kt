/*
 * Passes any text of one or more characters, even whitespace alone.
 */
package com.calritia.app.bsafe.modules.validation.rules

class NotEmptyRule(override val errorMessage: String) : Rule {

    override fun isValid(value: String): Boolean = value.isNotEmpty()
}
