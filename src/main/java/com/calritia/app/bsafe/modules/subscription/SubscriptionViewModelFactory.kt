/*
 * Gives ViewModelProvider a SubscriptionViewModel with a PrefsStorage built from the held context.
 */
package com.calritia.app.bsafe.modules.subscription

import android.content.Context
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SubscriptionViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new storage comes from the factory on each create; other classes fail at the caller.
        return SubscriptionViewModel(PrefsStorageFactory.build(context)) as T
    }
}
