/*
 * Wraps a single activation code; Moshi generates its JSON adapter at build time.
 */
package com.calritia.app.bsafe.modules.network.entities.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VoucherCodeBody (
    val activationCode:String
)
