package com.calritia.app.bsafe.modules.validation

import com.calritia.app.bsafe.modules.validation.inputs.EditTextWrapper
import com.calritia.app.bsafe.modules.validation.rules.Rule

/**
 * An input and its rules, checked in the order they were added.
 */
class ValidationInput private constructor(
    val input: EditTextWrapper,
    private val rules: List<Rule>
) {

    /**
     * Shows the message of the first rule the value fails and returns false; clears the error and
     * returns true when every rule passes.
     */
    fun validate(): Boolean {
        val value = input.value
        val failed = rules.firstOrNull { !it.isValid(value) }
        if (failed != null) {
            input.showError(failed.errorMessage)
            return false
        }
        input.clearError()
        return true
    }

    class Builder(private val input: EditTextWrapper) {
        private val rules = mutableListOf<Rule>()

        fun addRule(rule: Rule): Builder {
            rules.add(rule)
            return this
        }

        fun build(): ValidationInput = ValidationInput(input, rules.toList())
    }
}
