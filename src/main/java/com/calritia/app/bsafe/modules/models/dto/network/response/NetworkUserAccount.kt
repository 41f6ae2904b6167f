package com.calritia.app.bsafe.modules.models.dto.network.response

import com.squareup.moshi.JsonClass

/**
 * The user object of the account responses. Every field is nullable, so an absent key decodes to
 * null.
 */
@JsonClass(generateAdapter = true)
data class NetworkUserAccount(
    val userId: Int? = null,
    val hash: String? = null,
    val name: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val displayName: String? = null,
    val email: String? = null,
    val countryCode: String? = null,
    val phoneNumber: String? = null,
    val fullPhoneNumber: String? = null,
    val password: String? = null,
    val gender: String? = null,
    val facebookId: String? = null,
    val accessToken: String? = null,
    val googleTokenId: String? = null,
    val googleUserId: String? = null,
    val couponCode: String? = null,
    val couponError: String? = null,
    val latestUsedCoupon: String? = null,
    val latestUsedCouponCampaign: String? = null,
    val freeTrialUsed: Boolean? = null,
    val gracePeriodUsed: Boolean? = null,
    val firebaseToken: String? = null,
    val securityQuestion: String? = null,
    val securityAnswer: String? = null,
    val updated: Long? = null,
    val operator: String? = null,
    val operatorUrl: String? = null,
    val campainInfo: NetworkCampaignInfo? = null,
    val profileImage: ProfileImage? = null
)
