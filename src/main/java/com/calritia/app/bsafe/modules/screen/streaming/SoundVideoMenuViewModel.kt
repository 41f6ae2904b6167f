/*
 * Empty view model for this menu; all behaviour comes from BaseViewModel.
 */
package com.calritia.app.bsafe.modules.screen.streaming

import com.calritia.app.bsafe.modules.screen.base.BaseViewModel

class SoundVideoMenuViewModel : BaseViewModel()
