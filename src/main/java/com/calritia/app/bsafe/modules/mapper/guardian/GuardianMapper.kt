/*
 * Converts network guardians into GuardianContactEntity rows, one per input and in input order.
 * Each null is replaced with 0, an empty string or the INVALID status name.
 */
package com.calritia.app.bsafe.modules.mapper.guardian

import com.calritia.app.bsafe.modules.database.entities.GuardianContactEntity
import com.calritia.app.bsafe.modules.mapper.base.Mapper
import com.calritia.app.bsafe.modules.models.dto.network.response.NetworkGuardian
import com.calritia.app.bsafe.modules.network.entities.response.StatusType

class GuardianMapper : Mapper<List<NetworkGuardian>, List<GuardianContactEntity>> {

    override fun transform(from: List<NetworkGuardian>): List<GuardianContactEntity> {
        return from.map {
            val contact = it.contact
            // Status is stored as the enum's name string, so a null status is saved as the INVALID
            // name. A null contact gives an empty phone number and display name.
            GuardianContactEntity(
                uid = it.id?.toInt() ?: 0,
                guardianServerId = it.serverId ?: 0,
                phoneNumber = contact?.phoneNumber ?: "",
                displayName = contact?.name ?: "",
                profileImage = it.profileImageUrl ?: "",
                localeLastUpdate = it.localeLastUpdateDate?.toInt() ?: 0,
                protectorStatus = it.status?.name ?: StatusType.INVALID.name,
                lastUpdate = it.lastUpdateDate?.toInt() ?: 0
            )
        }
    }
}
