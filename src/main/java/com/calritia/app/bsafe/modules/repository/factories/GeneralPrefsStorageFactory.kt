/*
 * Wraps the given Context in a new GeneralPrefsStorageImpl on every call and returns it as the
 * GeneralPrefsStorage interface.
 */
package com.calritia.app.bsafe.modules.repository.factories

import android.content.Context
import com.calritia.app.bsafe.modules.storage.GeneralPrefsStorage
import com.calritia.app.bsafe.modules.storage.GeneralPrefsStorageImpl

object GeneralPrefsStorageFactory {
    fun build(context: Context): GeneralPrefsStorage {
        return GeneralPrefsStorageImpl(
            context
        )
    }
}
