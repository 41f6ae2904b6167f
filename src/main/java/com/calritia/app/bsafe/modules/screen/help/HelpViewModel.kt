/*
 * Help screen view model that adds nothing to what BaseViewModel provides.
 */
package com.calritia.app.bsafe.modules.screen.help

import com.calritia.app.bsafe.modules.screen.base.BaseViewModel

class HelpViewModel : BaseViewModel()
