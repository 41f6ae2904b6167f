/*
 * Carries credentials, a ttl and server URLs for a streaming session, with separate presenter and
 * viewer endpoints.
 */
package com.calritia.app.bsafe.modules.network.entities.response

data class StreamingCredentialsEntity(
    val username: String,
    val password: String,
    val ttl: Int,
    val urls: List<String>,
    val stunUrls: List<String>,
    val presenterServiceUrl: String,
    val viewerServiceUrl: String
)
