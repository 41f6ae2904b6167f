/*
 * Returns a new ShareLocationViewModel for any requested class, so a mismatched cast fails at the
 * caller.
 */
package com.calritia.app.bsafe.modules.screen.share_location


import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShareLocationViewModelFactory() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShareLocationViewModel() as T
    }
}
