/*
 * Creates a FakeCallDialViewModel bound to the given Application, ignoring modelClass, so it must
 * only be asked for that type.
 */
package com.calritia.app.bsafe.modules.screen.fake_call

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FakeCallDialViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FakeCallDialViewModel(application) as T
    }
}
