/*
 * Request body describing one in-app purchase, with its token, signature, signed data, order and
 * package, state, time, account and profile ids, price and currency.
 */
package com.calritia.app.bsafe.modules.network.entities.request

/**
 * The first six fields have no defaults, so callers must pass each one, even if only as null.
 */
data class InAppPaymentsBody(
    val purchaseToken: String?,
    val signature: String?,
    val signedData: String?,
    val orderId: String?,
    val packageName: String?,
    val purchaseState: Int?,
    val purchaseTime: Long? = null,
    val obfuscatedAccountId: String? = null,
    val obfuscatedProfileId: String? = null,
    val price: Int? = null,
    val currency: String? = null,
)
