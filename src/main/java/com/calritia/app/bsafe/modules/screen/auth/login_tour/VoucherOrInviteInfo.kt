/*
 * Carries what the welcome banner shows for a Branch link: its type, a text resource with format
 * params, an optional photo URL, a pre-filled phone, or an organisation message.
 */
package com.calritia.app.bsafe.modules.screen.auth.login_tour

import com.calritia.app.bsafe.modules.utils.helpers.BranchType

data class VoucherOrInviteInfo(
    val type: BranchType,
    val inviteViewTextId: Int? = null,
    val params: Array<String> = emptyArray(),
    val photoUrl: String? = null,
    val invitePhoneInfo: InvitePhoneInfo? = null,
    val organizationMessage: String? = null
) {
    /**
     * Compares params by content rather than by array reference, so two infos with equal arguments
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VoucherOrInviteInfo

        if (type != other.type) return false
        if (inviteViewTextId != other.inviteViewTextId) return false
        if (!params.contentEquals(other.params)) return false
        if (photoUrl != other.photoUrl) return false
        if (invitePhoneInfo != other.invitePhoneInfo) return false

        return true
    }

    /**
     * Uses contentHashCode for params to stay consistent with equals, and treats null fields as 0.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + (inviteViewTextId ?: 0)
        result = 31 * result + params.contentHashCode()
        result = 31 * result + (photoUrl?.hashCode() ?: 0)
        result = 31 * result + (invitePhoneInfo?.hashCode() ?: 0)
        return result
    }
}
