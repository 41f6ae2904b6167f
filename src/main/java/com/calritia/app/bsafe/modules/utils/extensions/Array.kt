/*
 * Joins guardian contact phone numbers into one comma-separated string.
 */
package com.calritia.app.bsafe.modules.utils.extensions

import com.calritia.app.bsafe.modules.models.domain.Guardian

fun Array<Guardian>.splitPhoneNumbersWithComma(): String {
    val builder = StringBuilder()
    forEach {
        // Each number gets ", " appended after it, including the last one.
        builder.append(it.contact.phoneNumber + ", ")
    }
    return builder.toString()
}
