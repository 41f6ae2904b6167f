/*
 * Request body that wraps a single ShortGuardianInfoBody as its contact field.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class GuardianContactBody(
    val contact: ShortGuardianInfoBody,
)
