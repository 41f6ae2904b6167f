/*
 * Timestamped location fix; its private fields have no getters, and each defaults to zero.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class SimpleLocation(
    private val latitude: Double = 0.0,
    private val longitude: Double = 0.0,
    private val accuracy: Float = 0f,
    private val locationTime: Long = 0L
)
