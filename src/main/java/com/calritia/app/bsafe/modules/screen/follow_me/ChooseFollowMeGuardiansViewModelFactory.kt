/*
 * Builds ChooseFollowMeGuardiansViewModel from a FollowMeRepositoryImpl over
 * RetrofitSingleton.service and a PrefsStorageImpl backed by Gson and the given context.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.FollowMeRepositoryImpl
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.google.gson.Gson

class ChooseFollowMeGuardiansViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    /**
     * New repository and storage objects are made on each call. modelClass is not consulted, so
     * the result is this view model whatever class is asked for.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val service = RetrofitSingleton.service
        val followMeRepository = FollowMeRepositoryImpl(service)
        val preferencesStorage = PrefsStorageImpl(GsonAdapter(Gson()), context)
        @Suppress("UNCHECKED_CAST")
        return ChooseFollowMeGuardiansViewModel(followMeRepository, preferencesStorage) as T
    }

}
