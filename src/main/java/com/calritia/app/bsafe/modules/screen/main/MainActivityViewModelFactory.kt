/*
 * Builds the main screen's view model from one Context: each repository and helper comes from its
 * own factory, and the same context is also passed to the view model itself. The create method
 * ignores which class is requested and always returns a MainActivityViewModel.
 */
package com.calritia.app.bsafe.modules.screen.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.GuardianRepository
import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.AlarmRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.AuthRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.GuardianRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.screen.guardians.GuardianUtils
import com.calritia.app.bsafe.modules.utils.LoginUtils

class MainActivityViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * The cast to T is not checked here because T is erased at runtime, so a request for any other
     * class fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The two guardian and account results are cast to the exact repository types this
        // constructor takes, and the alarm and auth factories are the only ones called without a
        // context.
        return MainActivityViewModel(
            GuardianRepositoryFactory.build(context) as GuardianRepository,
            AccountRepositoryFactory.build(context) as AccountRepository,
            AlarmRepositoryFactory.build(),
            AuthRepositoryFactory.build(),
            GuardianUtils.build(context),
            PrefsStorageFactory.build(context),
            LoginUtils.create(context),
            context
        ) as T
    }
}
