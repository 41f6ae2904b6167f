/*
 * Menu row that, when tapped, reports itself to the listener's onCall handler.
 */
package com.calritia.app.bsafe.modules.screen.guardians.popup_guardian_dialog

class CallRow(titleCall: String, iconCall: Int) : Row(titleCall, iconCall) {

    override fun performClick(listener: PopupMenuAdapter.RowClickListener) = listener.onCall(this)
}
