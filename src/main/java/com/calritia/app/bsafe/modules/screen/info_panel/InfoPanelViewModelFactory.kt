/*
 * Creates an InfoPanelViewModel with no dependencies, whatever modelClass asks for, so request
 * only that type.
 */
package com.calritia.app.bsafe.modules.screen.info_panel


import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class InfoPanelViewModelFactory() : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return InfoPanelViewModel() as T
    }
}
