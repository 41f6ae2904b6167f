/*
 * Passes only text that the platform EMAIL_ADDRESS pattern matches as a whole; empty text fails.
 */
package com.calritia.app.bsafe.modules.validation.rules

import android.util.Patterns

class EmailRule(override val errorMessage: String) : Rule {

    override fun isValid(value: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(value).matches()
}
