/*
 * Implements the subscription repository by forwarding each call to BsafeApiEngine. Status and
 * coupon calls go through safeApiCall and come back as a ResultWrapper. Free trial and payment
 * calls return the engine's result unchanged, so their failures reach callers unwrapped.
 */
package com.calritia.app.bsafe.modules.repository

import com.calritia.app.bsafe.modules.network.BsafeApiEngine
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.InAppPaymentsBody
import com.calritia.app.bsafe.modules.network.entities.request.UseCouponBody
import com.calritia.app.bsafe.modules.network.entities.response.FreeTrialResponse
import com.calritia.app.bsafe.modules.network.entities.response.SubscriptionModel
import com.calritia.app.bsafe.modules.network.entities.response.UseCouponResponse
import com.calritia.app.bsafe.modules.network.utils.safeApiCall
import retrofit2.Response

class SubscriptionRepositoryImpl(
    private val apiEngine: BsafeApiEngine
) : SubscriptionRepository {

    // ===== GET Subscription Status =====
    override suspend fun getSubscription(phoneNumber: String): ResultWrapper<SubscriptionModel> =
        safeApiCall { apiEngine.getSubscription(phoneNumber) }

    // ===== Start Free Trial =====
    override suspend fun startFreeTrial(phoneNumber: String): FreeTrialResponse {
        // No safeApiCall here, so any exception the engine throws propagates out of this suspend
        // call to the caller.
        return apiEngine.startFreeTrial(phoneNumber)
    }

    // ===== Send In-App Payment to Backend =====
    override suspend fun inAppPayments(phoneNumber: String, body: InAppPaymentsBody): Response<Void> {
        // Passed through untouched; the caller reads from the Response whether the payment was
        // accepted.
        return apiEngine.inAppPayments(phoneNumber, body)
    }

    // ===== Use Coupon Code =====
    override suspend fun useCoupon(body: UseCouponBody): ResultWrapper<UseCouponResponse> =
        safeApiCall { apiEngine.useCoupon(body) }
}
