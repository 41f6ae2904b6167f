/*
 * Builds the popup menu rows for a guardian from its status and whether it is the primary
 * guardian, in the order they are displayed. Titles are resolved from string resources through the
 * given context once, at build time.
 */
package com.calritia.app.bsafe.modules.screen.guardians.popup_guardian_dialog

import android.content.Context

import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.network.entities.response.StatusType

object RowFactory {

    fun buildRowList(
        context: Context,
        guardianStatus: StatusType,
        isPrimaryGuardian: Boolean
    ): List<Row> {
        val rows = mutableListOf<Row>()
        // Branches are tried top to bottom, so the accepted-and-primary case must stay above the
        // plain accepted case, or primary guardians would match the second branch and lose the
        // set-primary row.
        when {
            // Accepted and primary gives five rows: view location, call, SMS, set primary, delete.
            guardianStatus == StatusType.ACCEPTED && isPrimaryGuardian -> {
                rows.add(
                    ViewLocationRow(
                        context.getString(R.string.connections_popup_view_location),
                        R.drawable.ic_view_location
                    )
                )
                rows.add(
                    CallRow(
                        context.getString(R.string.connections_popup_call),
                        R.drawable.ic_call
                    )
                )
                rows.add(
                    SendSmsRow(
                        context.getString(R.string.connections_popup_sms),
                        R.drawable.ic_sms_bubble
                    )
                )
                rows.add(
                    SetPrimaryRow(
                        context.getString(R.string.connections_popup_set_primary),
                        R.drawable.ic_set_primary_contact
                    )
                )
                rows.add(
                    DeleteRow(
                        context.getString(R.string.connections_popup_delete),
                        R.drawable.ic_delete_contact
                    )
                )
            }

            // Accepted but not primary gives the same rows minus set primary, four in all.
            guardianStatus == StatusType.ACCEPTED -> {
                rows.add(
                    ViewLocationRow(
                        context.getString(R.string.connections_popup_view_location),
                        R.drawable.ic_view_location
                    )
                )
                rows.add(
                    CallRow(
                        context.getString(R.string.connections_popup_call),
                        R.drawable.ic_call
                    )
                )
                rows.add(
                    SendSmsRow(
                        context.getString(R.string.connections_popup_sms),
                        R.drawable.ic_sms_bubble
                    )
                )
                rows.add(
                    DeleteRow(
                        context.getString(R.string.connections_popup_delete),
                        R.drawable.ic_delete_contact
                    )
                )
            }

            else -> {
                // Any other status, whatever isPrimaryGuardian is, gives only resend invitation
                // and delete; the resend row reuses the SMS icon.
                rows.add(
                    ResendInvitationRow(
                        context.getString(R.string.connections_popup_resend),
                        R.drawable.ic_sms_bubble
                    )
                )
                rows.add(
                    DeleteRow(
                        context.getString(R.string.connections_popup_delete),
                        R.drawable.ic_delete_contact
                    )
                )
            }
        }
        // Delete is last in every case, so in PopupMenuAdapter it is the row bound with
        // toggleSeparator false.
        return rows
    }
}
