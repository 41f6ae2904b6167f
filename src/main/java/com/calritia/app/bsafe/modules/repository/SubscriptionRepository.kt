/*
 * Declares the subscription operations, keyed by phone number except coupon redemption, which
 * takes only a request body. Results come in three shapes, so callers handle errors differently
 * for each method.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.InAppPaymentsBody
import com.calritia.app.bsafe.modules.network.entities.request.UseCouponBody
import com.calritia.app.bsafe.modules.network.entities.response.FreeTrialResponse
import com.calritia.app.bsafe.modules.network.entities.response.SubscriptionModel
import com.calritia.app.bsafe.modules.network.entities.response.UseCouponResponse
import retrofit2.Response

interface SubscriptionRepository {

    suspend fun getSubscription(
        phoneNumber: String
    ): ResultWrapper<SubscriptionModel>

    suspend fun startFreeTrial(
        phoneNumber: String
    ): FreeTrialResponse

    /**
     * Returns the raw Retrofit Response, so callers must check its status code themselves; the
     * Void body carries no data.
     */
    suspend fun inAppPayments(
        phoneNumber: String,
        body: InAppPaymentsBody
    ): Response<Void>

    suspend fun useCoupon(
        body: UseCouponBody
    ): ResultWrapper<UseCouponResponse>
}
