/*
 * Holds the single email_sent flag from a password retrieval response.
 */
package com.calritia.app.bsafe.modules.models.dto.network.response

data class NetworkRetrievePasswordResponse(
        val email_sent: Boolean
)
