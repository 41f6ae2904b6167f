/*
 * Turns nullable network user data into non-null domain models, filling every missing value with a
 * default instead of failing. The mappers call each other only through function parameters. A
 * caller therefore wires the chain itself, for example mapNetworkUserResponse(response) {
 * mapNetworkUserAccount(it, ::mapCampaignInfo) }. No state is shared, so call order does not
 * matter.
 */
package com.calritia.app.bsafe.modules.repository.mappers

import com.calritia.app.bsafe.modules.models.domain.CampaignInfo
import com.calritia.app.bsafe.modules.models.domain.UserAccount
import com.calritia.app.bsafe.modules.models.domain.UserResponse
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkCampaignInfo
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkUserAccount
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkUserResponse
import com.calritia.app.bsafe.modules.network.entities.response.AccountType

/**
 * mapUser receives input.user as is, so it must accept null. mapNetworkUserAccount fits this
 * signature once its campaign mapper is bound. The resulting UserResponse is built from the user
 * field alone.
 */
fun mapNetworkUserResponse(
    input: NetworkUserResponse,
    mapUser: (NetworkUserAccount?) -> UserAccount
) = UserResponse(
    user = mapUser(input.user)
)


/**
 * Missing data never fails here: a null input or null field becomes 0, an empty string or false,
 * so a null input yields a blank account with userId 0. accountType is always FREEMIUM whatever
 * the response holds, and hash comes from hash. mapCampaignInfo is called even when input is null,
 * so it must accept null.
 */
fun mapNetworkUserAccount(
    input: NetworkUserAccount?,
    mapCampaignInfo: (NetworkCampaignInfo?) -> CampaignInfo
): UserAccount = UserAccount(
    userId = input?.userId ?: 0,
    name = input?.name ?: "",
    hash = input?.hash ?: "",
    firstName = input?.firstName ?: "",
    lastName = input?.lastName ?: "",
    displayName = input?.displayName ?: "",
    email = input?.email ?: "",
    countryCode = input?.countryCode ?: "",
    phoneNumber = input?.phoneNumber ?: "",
    fullPhoneNumber = input?.fullPhoneNumber ?: "",
    googleToken = input?.googleTokenId ?: "",
    googleUserId = input?.googleUserId ?: "",
    facebookId = input?.facebookId ?: "",
    accessToken = input?.accessToken ?: "",
    couponCode = input?.couponCode ?: "",
    couponError = input?.couponError ?: "",
    latestUsedCoupon = input?.latestUsedCoupon ?: "",
    latestUsedCouponCampaign = input?.latestUsedCouponCampaign ?: "",
    freeTrialUsed = input?.freeTrialUsed ?: false,
    gracePeriodUsed = input?.gracePeriodUsed ?: false,
    firebaseToken = input?.firebaseToken ?: "",
    password = input?.password ?: "",
    securityQuestion = input?.securityQuestion ?: "",
    securityAnswer = input?.securityAnswer ?: "",
    campainInfo = mapCampaignInfo(input?.campainInfo),
    gender = input?.gender ?: "",
    updated = input?.updated ?: 0,
    accountType = AccountType.FREEMIUM,
    operator = input?.operator ?: "",
    operatorUrl = input?.operatorUrl ?: "",
    imageUrl = input?.profileImage?.imageUrl ?: ""
)

/**
 * Each string falls back to "" and hasFullscreenSplashLogo falls back to false. A null input,
 * which mapNetworkUserAccount passes on when the account or its campaign is missing, therefore
 * yields an all-empty CampaignInfo.
 */
fun mapCampaignInfo(
    input: NetworkCampaignInfo?
) = CampaignInfo(
    brandId = input?.brandId ?: "",
    couponCode = input?.couponCode ?: "",
    imageName = input?.imageName ?: "",
    imageUrlSmall = input?.imageUrlSmall ?: "",
    imageUrlLarge = input?.imageUrlLarge ?: "",
    fullScreenImageUrlSmall = input?.fullScreenImageUrlSmall ?: "",
    fullScreenImageUrlMedium = input?.fullScreenImageUrlMedium ?: "",
    fullScreenImageUrlLarge = input?.fullScreenImageUrlLarge ?: "",
    fullScreenImageUrlXtraLarge = input?.fullScreenImageUrlXtraLarge ?: "",
    imageCacheSmall = input?.imageCacheSmall ?: "",
    imageCacheLarge = input?.imageCacheLarge ?: "",
    imageCacheFullScreen = input?.imageCacheFullScreen ?: "",
    hasFullscreenSplashLogo = input?.hasFullscreenSplashLogo ?: false,
)
