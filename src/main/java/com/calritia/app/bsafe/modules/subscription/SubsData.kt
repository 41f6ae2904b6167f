/*
 * Describes how a subscription status is shown, using string resource IDs and visibility flags.
 * Only the billing plan description is required; every other field defaults to null or hidden.
 */
package com.calritia.app.bsafe.modules.subscription

data class SubsData(
    val billingPlanDescriptionTextId: Int,
    val nextDateTitleTextId: Int? = null,
    val nextDateDescriptionTextId: Int? = null,
    val endDate: String? = null,
    val tvDisclaimerTextId: Int? = null,
    val btnUseVoucherVisibility: Boolean = false,
    val btnGetPremiumVisibility: Boolean = false,
    val btnManageSubsVisibility: Boolean = false,
    val btnManageStoreSubsVisibility: Boolean = false,
    val btnManageOperatorSubsVisibility: Boolean = false,
    val ivDoubleSubsVisibility: Boolean = false,
)
