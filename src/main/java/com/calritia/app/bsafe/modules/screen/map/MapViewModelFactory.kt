/*
 * Builds the map screen's view model from the context and three dependencies. The guardian
 * repository is put together here from the network service, the database instance and a mapper,
 * preference storage is backed by Gson, and the account repository comes from its factory. The
 * requested class is never checked: a MapViewModel is always returned cast to T.
 */
package com.calritia.app.bsafe.modules.screen.map

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.database.BsafeDatabase
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.mapper.guardian.GuardianMapper
import com.calritia.app.bsafe.modules.network.RetrofitSingleton
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.GuardianRepositoryImpl
import com.calritia.app.bsafe.modules.repository.factories.AccountRepositoryFactory
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.google.gson.Gson

class MapViewModelFactory(private val context: Context) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The account repository cast fails at runtime if the factory returns another type.
        return MapViewModel(
            context,
            GuardianRepositoryImpl(
                RetrofitSingleton.service,
                BsafeDatabase.getInstance(context.applicationContext),
                GuardianMapper()
            ),
            PrefsStorageImpl(GsonAdapter(Gson()), context),
            AccountRepositoryFactory.build(context) as AccountRepository
        ) as T
    }
}
