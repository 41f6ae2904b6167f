/*
 * Maps each link type to its string value, and looks a type up from that string.
 */
package com.calritia.app.bsafe.modules.utils.helpers

enum class BranchType(val value: String) {
    SUBSCRIPTION_ACTIVATION("subscription_activation_type"),
    REFFERAL("referral_type"),
    INVITE_GUARDIAN(invitedGuardianType),
    VOUCHER_CODE(voucherCodeType),
    VOUCHER_ORGANIZATION(voucherOrganizationType);

    companion object {
        /**
         * Returns null when no entry's value equals the string exactly.
         */
        fun from(s: String): BranchType? = BranchType.values().firstOrNull { it.value == s }
    }
}
