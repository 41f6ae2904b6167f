/*
 * Menu row whose performClick hands itself to the listener's onViewLocation handler.
 */
package com.calritia.app.bsafe.modules.screen.guardians.popup_guardian_dialog

class ViewLocationRow(titleLocation: String, iconLocation: Int) :
    Row(titleLocation, iconLocation) {

    override fun performClick(listener: PopupMenuAdapter.RowClickListener) =
        listener.onViewLocation(this)
}
