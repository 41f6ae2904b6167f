package com.calritia.app.bsafe.modules.validation.inputs

import android.widget.EditText

/**
 * Lets a validation read an EditText's text and show or clear its error.
 */
class EditTextWrapper(private val editText: EditText) {

    val value: String
        get() = editText.text.toString()

    val isAttached: Boolean
        get() = editText.isAttachedToWindow

    fun showError(message: String) {
        editText.error = message
    }

    fun clearError() {
        editText.error = null
    }
}
