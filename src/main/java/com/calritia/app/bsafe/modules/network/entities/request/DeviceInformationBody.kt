/*
 * Pairs an OS description string with an app version string, both required.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class DeviceInformationBody(
    val userOsInformation: String,
    val appVersion: String
)
