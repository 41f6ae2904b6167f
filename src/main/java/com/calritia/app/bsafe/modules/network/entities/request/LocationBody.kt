/*
 * Request body carrying one location fix: coordinates and accuracy.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class LocationBody(val latitude: Double, val longitude: Double, val accuracy: Float)
