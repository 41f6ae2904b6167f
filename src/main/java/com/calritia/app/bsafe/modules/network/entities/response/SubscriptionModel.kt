/*
 * Holds an account's subscription state as a response entity, with every field nullable, so a
 * missing value shows up as null rather than a default.
 */
package com.calritia.app.bsafe.modules.network.entities.response

/**
 * payExDetails and operator are typed Any?, so this class gives their content no fixed shape.
 */
data class SubscriptionModel(
    val payExDetails: Any?,
    val userStatus: AccountType?,
    val bannerType: String?,
    val endDate: Long?,
    val description: String?,
    val hasAcceptedInvite: Boolean?,
    val numberOfAcceptedInvites: Int?,
    val operator: Any?,
    val isCouponSubscription: Boolean?,
    val isFreeTrialUsed: Boolean?,
    val canceled: Boolean?,
    val isAppleSubscription: Boolean?,
    val isGoogleSubscription: Boolean?,
    val user: User?,
    val isSubscriptionManagementPossible: Boolean?,
    val show24hFreePremiumTimer: Boolean?
)
