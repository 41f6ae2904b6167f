package com.calritia.app.bsafe.modules.validation

/**
 * Holds the inputs of a form. validate checks every input, so each one shows its own error.
 */
class Validator {

    private val inputs = mutableListOf<ValidationInput>()

    fun addValidation(input: ValidationInput) {
        inputs.add(input)
    }

    /**
     * Inputs whose view has left the window (a fragment's view made anew) are dropped first, so
     * only the form on screen is checked.
     */
    fun validate(): Boolean {
        inputs.removeAll { !it.input.isAttached }
        var valid = true
        inputs.forEach { if (!it.validate()) valid = false }
        return valid
    }

    fun clear() {
        inputs.clear()
    }
}
