/*
 * Supplies GuardiansViewModel to ViewModelProvider, building its guardian repository and
 * preferences storage from the given Context.
 */
package com.calritia.app.bsafe.modules.screen.guardians

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calritia.app.bsafe.modules.repository.factories.GuardianRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory

class GuardiansViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass: each call builds a new GuardiansViewModel and casts it unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return GuardiansViewModel(
                GuardianRepositoryFactory.build(context),
                PrefsStorageFactory.build(context)) as T
    }
}
