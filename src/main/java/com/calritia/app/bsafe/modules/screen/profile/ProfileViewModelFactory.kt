/*
 * Creates a ProfileViewModel from prefs storage and the account repository, both built from the
 * factory's context on each call; modelClass is ignored, so ask only for ProfileViewModel.
 */
package com.calritia.app.bsafe.modules.screen.profile

import android.content.Context
import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProfileViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProfileViewModel(
            PrefsStorageFactory.build(context),
            AccountRepositoryFactory.build(context)
        ) as T
    }
}
