package com.calritia.app.bsafe.modules.network.entities.response

/**
 * Holds a ride's car type, licence plate and destination, all private.
 */
class RideWatch(
    private var carType: String,
    private val licencePlate: String,
    private val destination: String
)
