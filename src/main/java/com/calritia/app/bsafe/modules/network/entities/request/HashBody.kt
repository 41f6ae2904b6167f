package com.calritia.app.bsafe.modules.network.entities.request

/**
 * Request body holding a session or push hash.
 */
data class HashBody(
    val hash: String
)
