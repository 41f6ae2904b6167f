/*
 * Pairs a phone number with a coupon code; either may be null.
 */
package com.calritia.app.bsafe.modules.network.entities.request

data class UseCouponBody (
    val phoneNumber: String ? ,
    val couponCode: String ?
)
