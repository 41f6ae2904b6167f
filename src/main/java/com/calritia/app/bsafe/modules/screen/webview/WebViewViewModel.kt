/*
 * Gives the web-view screen a view model that adds nothing to BaseViewModel.
 */
package com.calritia.app.bsafe.modules.screen.webview

import com.calritia.app.bsafe.modules.screen.base.BaseViewModel

class WebViewViewModel : BaseViewModel()
