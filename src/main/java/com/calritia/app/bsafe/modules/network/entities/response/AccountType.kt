/*
 * Defines the account tiers and turns a server string into one of them.
 */
package com.calritia.app.bsafe.modules.network.entities.response

enum class AccountType {
    FREEMIUM,
    PREMIUM,
    BSAFE_PLUS;

    companion object {
        /**
         * Matches enum names ignoring case, so "premium" gives PREMIUM; anything unmatched yields
         * FREEMIUM.
         */
        fun getType(type: String): AccountType {
            return values().find {
                it.name.equals(type, ignoreCase = true)
            } ?: FREEMIUM
        }
    }
}
