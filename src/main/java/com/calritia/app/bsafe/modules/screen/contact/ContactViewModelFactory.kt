/*
 * Supplies the contacts screen's view model: whatever class is requested, create builds a
 * ContactsViewModel from prefs storage and a guardian repository, each made from the given
 * context.
 */
package com.calritia.app.bsafe.modules.screen.contact

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.repository.GuardianRepository
import com.calritia.app.bsafe.modules.repository.factories.GuardianRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory

class ContactViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only ContactsViewModel is ever produced, and the cast to T is unchecked, so callers must
        // request that class.
        return ContactsViewModel(
            PrefsStorageFactory.build(context),
            GuardianRepositoryFactory.build(context) as GuardianRepository
        ) as T
    }
}
