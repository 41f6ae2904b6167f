/*
 * Holds a coupon-use result's status, message, buyer name and operator URL, each nullable and
 * private.
 */
package com.calritia.app.bsafe.modules.network.entities.response

data class UseCouponResponse(

    private val status: Int?,

    private val message: String?,

    private val buyerName: String?,

    private val operatorUrl: String?,
)
