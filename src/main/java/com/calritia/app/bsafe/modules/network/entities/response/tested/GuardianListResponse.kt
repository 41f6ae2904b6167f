package com.calritia.app.bsafe.modules.network.entities.response.tested

import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardian

/**
 * Class describes Response with guardians list
 */
data class GuardianListResponse (
    val guardians: List<NetworkGuardian>
)
