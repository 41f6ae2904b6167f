/*
 * Declares InfoPanelViewModel, which adds nothing to BaseViewModel and serves InfoPanelFragment.
 */
package com.calritia.app.bsafe.modules.screen.info_panel

import com.calritia.app.bsafe.modules.screen.base.BaseViewModel

class InfoPanelViewModel : BaseViewModel()
