package com.calritia.app.bsafe.modules.network.entities.response

/**
 * Holds an in-app payment reply: message, status code, cancel flag and end date.
 */
data class InAppPaymentsResponse(
        private val message: String,
        private val status: Int,
        private val canceled: Boolean,
        private val endDate: Long
)
