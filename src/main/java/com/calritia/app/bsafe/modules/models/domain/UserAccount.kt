/*
 * Holds one user's account profile, covering identity, contact details, sign-in tokens, coupon and
 * trial flags, account tier and operator, as a single immutable-by-default value. Every field has
 * a default (strings via String.empty(), numbers zero, flags false, tier FREEMIUM,
 * CampaignInfo.empty), so callers can build an instance from any subset of data.
 */
package com.calritia.app.bsafe.modules.models.domain

import com.calritia.app.bsafe.modules.network.entities.response.AccountType
import com.calritia.app.bsafe.modules.utils.extensions.empty

/**
 * Only firstName, lastName, email, googleToken, googleUserId, password and imageUrl can be
 * reassigned in place; other fields change through copy(). Generated equals and hashCode compare
 * every constructor field, including tokens and password.
 */
data class UserAccount (
    val userId: Int = 0,
    val name: String = String.empty(),
    val hash: String = String.empty(),
    var firstName: String = String.empty(),
    var lastName: String = String.empty(),
    val displayName: String = String.empty(),
    var email: String = String.empty(),
    val countryCode: String = String.empty(),
    val phoneNumber: String = String.empty(),
    val fullPhoneNumber: String = String.empty(),
    var googleToken: String = String.empty(),
    var googleUserId: String = String.empty(),
    val facebookId: String = String.empty(),
    val accessToken: String = String.empty(),
    val couponCode: String = String.empty(),
    val couponError: String = String.empty(),
    val latestUsedCoupon: String = String.empty(),
    val latestUsedCouponCampaign: String = String.empty(),
    val freeTrialUsed: Boolean = false,
    val gracePeriodUsed: Boolean = false,
    val firebaseToken: String = String.empty(),
    var password: String = String.empty(),
    val securityQuestion: String = String.empty(),
    val securityAnswer: String = String.empty(),
    val campainInfo: CampaignInfo = CampaignInfo.empty,

    val gender: String = String.empty(),
    val updated: Long = 0L,
    val accountType: AccountType = AccountType.FREEMIUM,
    val operator: String = String.empty(),
    val operatorUrl: String = String.empty(),
    var imageUrl: String = String.empty()
)
