/*
 * Builds a new SubscriptionRepositoryImpl on each call, backed only by the shared Retrofit
 * service, and returns the concrete type.
 */
package com.calritia.app.bsafe.modules.repository.factories

import android.content.Context
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.SubscriptionRepositoryImpl

object SubscriptionRepositoryFactory {
    fun build(context: Context): SubscriptionRepositoryImpl {
        return SubscriptionRepositoryImpl(
            RetrofitSingleton.service,
        )
    }
}
