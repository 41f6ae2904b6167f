package com.calritia.app.bsafe.modules.screen.guardians.popup_guardian_dialog

import androidx.annotation.DrawableRes

/**
 * One row of the guardian popup menu: its title, its icon, and the listener call a click makes.
 */
abstract class Row(val title: String, @DrawableRes val icon: Int) {

    abstract fun performClick(listener: PopupMenuAdapter.RowClickListener)
}
