package com.calritia.app.bsafe.modules.models.domain

/**
 * Used to
 * Encapsulate User's gender type
 */

enum class Gender {
    /**
     * Gender.valueOf throws IllegalArgumentException for any other name.
     */
    FEMALE, MALE
}
