/*
 * Menu row that routes its click to onSetPrimary on the given listener, passing itself.
 */
package com.calritia.app.bsafe.modules.screen.guardians.popup_guardian_dialog

class SetPrimaryRow(titlePrimary: String, iconPrimary: Int) :
    Row(titlePrimary, iconPrimary) {

    override fun performClick(listener: PopupMenuAdapter.RowClickListener) =
        listener.onSetPrimary(this)
}
