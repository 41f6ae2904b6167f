/*
 * Groups five nullable strings, so any of them may be absent.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class AppInfoBody(
    val phoneNumber: String?,
    val udid: String?,
    val mcc: String?,
    val mnc: String?,
    val brandId: String?
)
