/*
 * Menu row whose tap calls the listener's onSendSms with this row as argument.
 */
package com.calritia.app.bsafe.modules.screen.guardians.popup_guardian_dialog

class SendSmsRow(titleSms: String, iconSms: Int) : Row(titleSms, iconSms) {

    override fun performClick(listener: PopupMenuAdapter.RowClickListener) =
        listener.onSendSms(this)
}
