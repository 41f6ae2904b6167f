/*
 * Creates the add-guardians view model, backed by Gson-based preference storage on the given
 * context, whatever class is requested.
 */
package com.calritia.app.bsafe.modules.screen.follow_me

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.google.gson.Gson

class FollowMeAddGuardiansViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FollowMeAddGuardiansViewModel(PrefsStorageImpl(GsonAdapter(Gson()), context)) as T
}
