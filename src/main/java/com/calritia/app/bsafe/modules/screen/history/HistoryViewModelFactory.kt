/*
 * Supplies HistoryViewModel with an account repository and preference storage, both built from the
 * given context.
 */
package com.calritia.app.bsafe.modules.screen.history

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory

class HistoryViewModelFactory constructor(private val context: Context) :
    ViewModelProvider.Factory {

    /**
     * modelClass is not checked; a HistoryViewModel is built on every call and cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return HistoryViewModel(
            AccountRepositoryFactory.build(context) as AccountRepository,
            PrefsStorageFactory.build(context)
        ) as T
    }
}
