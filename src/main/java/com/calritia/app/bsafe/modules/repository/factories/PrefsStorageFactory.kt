/*
 * Builds PrefsStorageImpl from the given Context and a GsonAdapter. Each call makes a new Gson
 * instance and a new storage object.
 */
package com.calritia.app.bsafe.modules.repository.factories

import android.content.Context
import com.calritia.app.bsafe.modules.mapper.GsonAdapter
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.storage.PrefsStorageImpl
import com.google.gson.Gson

object PrefsStorageFactory {
    fun build(context: Context): PrefsStorage {
        return PrefsStorageImpl(
            GsonAdapter(Gson()),
            context
        )
    }
}
