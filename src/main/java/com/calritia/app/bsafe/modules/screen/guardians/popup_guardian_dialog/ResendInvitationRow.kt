/*
 * Menu row that forwards its click, with itself, to the listener's onResendInvitation handler.
 */
package com.calritia.app.bsafe.modules.screen.guardians.popup_guardian_dialog

class ResendInvitationRow(titleResend: String, iconResend: Int) : Row(titleResend, iconResend) {

    override fun performClick(listener: PopupMenuAdapter.RowClickListener) =
        listener.onResendInvitation(this)
}
