/*
 * Request body sending a list of GuardianItemBody entries with an optional timestamp string.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class GuardiansBody(
    val guardians: List<GuardianItemBody>,
    val timestamp: String? = null,
)
