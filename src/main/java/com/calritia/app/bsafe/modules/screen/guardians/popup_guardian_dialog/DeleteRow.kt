/*
 * Menu row whose click is routed to the listener's onDelete handler with itself.
 */
package com.calritia.app.bsafe.modules.screen.guardians.popup_guardian_dialog

class DeleteRow(titleDelete: String, iconDelete: Int) : Row(titleDelete, iconDelete) {

    override fun performClick(listener: PopupMenuAdapter.RowClickListener) = listener.onDelete(this)
}
