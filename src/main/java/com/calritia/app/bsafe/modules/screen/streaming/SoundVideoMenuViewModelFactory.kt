/*
 * Returns a new SoundVideoMenuViewModel whatever class is requested, so a mismatched cast fails at
 * the caller.
 */
package com.calritia.app.bsafe.modules.screen.streaming


import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SoundVideoMenuViewModelFactory() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SoundVideoMenuViewModel() as T
    }
}
