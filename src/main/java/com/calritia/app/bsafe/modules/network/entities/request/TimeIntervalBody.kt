/*
 * Request body carrying a single integer time interval.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class TimeIntervalBody(
    val timeInterval: Int
)
