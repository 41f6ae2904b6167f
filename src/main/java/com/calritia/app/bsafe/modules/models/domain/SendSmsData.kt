/*
 * Pairs a Branch link object and its link properties with the target phone number.
 */
package com.calritia.app.bsafe.modules.models.domain

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

data class SendSmsData(
    val buo: BranchUniversalObject,
    val linkProperties: LinkProperties,
    val phoneNumber: String
)
