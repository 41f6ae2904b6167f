/*
 * Share screen view model that adds nothing to the base view model.
 */
package com.calritia.app.bsafe.modules.screen.share

import com.calritia.app.bsafe.modules.screen.base.BaseViewModel

class ShareViewModel : BaseViewModel()
