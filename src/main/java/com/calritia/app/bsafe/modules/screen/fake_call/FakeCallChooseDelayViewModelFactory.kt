/*
 * Creates a FakeCallChooseDelayViewModel with no dependencies whatever modelClass is requested, so
 * use it for that type only.
 */
package com.calritia.app.bsafe.modules.screen.fake_call


import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FakeCallChooseDelayViewModelFactory() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FakeCallChooseDelayViewModel() as T
    }
}
