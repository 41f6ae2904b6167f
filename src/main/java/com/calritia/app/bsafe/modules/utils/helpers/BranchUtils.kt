/*
 * Holds constant strings used as link keys and type values, and a function that reads a phone,
 * invite and message from a metadata map.
 */
package com.calritia.app.bsafe.modules.utils.helpers

import com.calritia.app.bsafe.modules.screen.auth.login_tour.InvitePhoneInfo

const val title = "bSafe"
const val bemobiSubs = "904845409123"
const val trialExpiredType = "trial_expired_type"
const val voucherCodeType = "voucher_code_type"
const val voucherOrganizationType = "voucher_organization"
const val typeKey = "Type"
const val invitedGuardianType = "invite_guardian_type"
const val voucherCodeKey = "voucher_code"

const val campaign = "bsafe.premium.free.mounth"
const val voucherSubsLengthMonthKey = "subscription_length_months"
const val feature = "share"

/**
 * The keys from here down to messageKey name metadata entries; buildShowYouVoucherOrInvite reads
 * phoneKey, hashKey, the two invited-user keys and messageKey.
 */
const val applyVoucherKey = "apply_voucher"
const val nameKey = "referrer_name"
const val phoneKey = "referrer_phone"
const val hashKey = "referrer_hash"

const val receiverPhoneNumberKey = "receiver_phone"

const val invitedUsersPhoneCodeKey = "invited_users_country_code"
const val invitedUsersPhoneNumberKey = "invited_users_phone_number"

const val messageKey = "message"
const val bSafeFacebookMarketingType = "bsafe_facebook_marketing"

/**
 * Each of the three checks runs independently, so a map can fill any combination of them; the
 * function returns nothing.
 */
fun buildShowYouVoucherOrInvite(metaData: Map<String, String>) {
    // Both referrer phone and hash must be present before either is read.
    if (metaData.containsKey(phoneKey) && metaData.containsKey(hashKey)) {
        val phone = metaData[phoneKey]
        val hash = metaData[hashKey]

        // Joins phone and hash as "phone : hash".
        val starterPhone = "$phone : $hash"
    }
    // getValue cannot throw here because both keys were checked first.
    if (metaData.containsKey(invitedUsersPhoneCodeKey) && metaData.containsKey(invitedUsersPhoneNumberKey)) {
        val phone = InvitePhoneInfo(
            metaData.getValue(invitedUsersPhoneCodeKey),
            metaData.getValue(invitedUsersPhoneNumberKey)
        )
    }
    if (metaData.containsKey(messageKey)) {
        val message = metaData[messageKey]
    }
}
