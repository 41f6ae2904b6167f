/*
 * Thin view model that passes logout straight to the injected LoginUtils.
 */
package com.calritia.app.bsafe.modules.screen.dialog

import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.utils.LoginUtils

class MainDialogViewModel(private val loginUtils: LoginUtils) : BaseViewModel() {

    fun logout() {
        loginUtils.logout()
    }
}
