/*
 * Builds the main screen's view model for the lifecycle library and wires it to freshly built
 * storage and repository objects. The requested class is never checked: create always returns a
 * MainFragmentViewModel cast to T, so this factory fits only where that view model is asked for.
 */
package com.calritia.app.bsafe.modules.screen.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.GuardianRepository
import com.calritia.app.bsafe.modules.repository.SubscriptionRepository
import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.AlarmRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.AuthRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.GeneralPrefsStorageFactory
import com.calritia.app.bsafe.modules.repository.factories.GuardianRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.repository.factories.SubscriptionRepositoryFactory

class MainFragmentViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T{
        // Each dependency comes from its own factory, and only the auth and alarm factories take
        // no context. The account, guardian and subscription results are cast to their repository
        // types, and a cast fails at runtime if a factory returns anything else.
        return MainFragmentViewModel(
            PrefsStorageFactory.build(context),
            AuthRepositoryFactory.build(),
            AlarmRepositoryFactory.build(),
            AccountRepositoryFactory.build(context) as AccountRepository,
            GuardianRepositoryFactory.build(context) as GuardianRepository,
            SubscriptionRepositoryFactory.build(context) as SubscriptionRepository,
            GeneralPrefsStorageFactory.build(context),
        ) as T
    }
}
