/*
 * Builds a CouponViewModel from a Context, getting its account repository, preferences storage and
 * subscription repository from their factories.
 */
package com.calritia.app.bsafe.modules.screen.coupon

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.SubscriptionRepository
import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.repository.factories.SubscriptionRepositoryFactory

class CouponViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * modelClass is never read: every call builds a CouponViewModel and casts it to T, so this
     * factory only fits requests for that class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CouponViewModel(
            AccountRepositoryFactory.build(context) as AccountRepository,
            PrefsStorageFactory.build(context),
            SubscriptionRepositoryFactory.build(context) as SubscriptionRepository
        ) as T
    }
}
