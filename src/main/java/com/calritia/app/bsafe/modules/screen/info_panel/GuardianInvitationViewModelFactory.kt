/*
 * Builds GuardianInvitationViewModel from a repository and prefs storage, each made from the given
 * context by its own factory.
 */
package com.calritia.app.bsafe.modules.screen.info_panel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.repository.factories.GuardianRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory

class GuardianInvitationViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked; the new GuardianInvitationViewModel is cast to whatever T the
     * caller requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GuardianInvitationViewModel(
            GuardianRepositoryFactory.build(context),
            PrefsStorageFactory.build(context),
        ) as T
    }
}
