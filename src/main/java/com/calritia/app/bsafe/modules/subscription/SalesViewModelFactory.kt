/*
 * Builds a SalesViewModel with its analytics, preferences and repository dependencies, each
 * created from the given context by its own factory.
 */
package com.calritia.app.bsafe.modules.subscription

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.repository.factories.SubscriptionRepositoryFactory
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils

class SalesViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * Returns a SalesViewModel whatever modelClass is passed, through an unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SalesViewModel(
            AnalyticsUtils.build(context),
            PrefsStorageFactory.build(context),
            SubscriptionRepositoryFactory.build(context)
        ) as T
    }
}
