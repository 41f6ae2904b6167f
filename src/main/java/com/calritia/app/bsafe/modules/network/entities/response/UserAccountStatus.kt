/*
 * Groups an account's type, campaign info, own and guardian sessions, and guardian requests into
 * one value.
 */
package com.calritia.app.bsafe.modules.network.entities.response

import com.calritia.app.bsafe.modules.models.domain.CampaignInfo

/**
 * The two update dates default to 0L when not supplied.
 */
data class UserAccountStatus(
    private val accountType: AccountType,
    private val campainInfo: CampaignInfo,
    private val userSessions: List<UserSession>,
    private val guardianUserSessions: List<UserSession>,
    private val guardianRequests: List<GuardianRequest>,
    private val lastGuardiansUpdateDate: Long = 0L,
    private val lastIProtectUpdateDate: Long = 0L
)
