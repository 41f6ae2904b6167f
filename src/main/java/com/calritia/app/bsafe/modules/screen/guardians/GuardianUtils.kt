/*
 * Refreshes the guardian list kept in preferences storage from the guardian repository.
 * updateStoredGuardians takes the full phone number from the stored user account and asks the
 * repository for that user's guardians. On success it turns each network record into a Guardian,
 * filling null fields with defaults, and stores the new list. build creates the repository and
 * storage from a Context through their factories.
 */
package com.calritia.app.bsafe.modules.screen.guardians

import android.content.Context
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.response.Contact
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.repository.GuardianRepository
import com.calritia.app.bsafe.modules.repository.factories.GuardianRepositoryFactory
import com.calritia.app.bsafe.modules.repository.factories.PrefsStorageFactory
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import timber.log.Timber

/**
 * Both collaborators are passed in, and build supplies the factory-made ones.
 */
open class GuardianUtils(
    private val guardianRepository: GuardianRepository,
    private val prefsStorage: PrefsStorage
) {

    open suspend fun updateStoredGuardians() {
        with(prefsStorage.userAccount) {
            // Any non-success result is only logged, so the guardians stored earlier stay as they
            // were.
            when (val result = guardianRepository.getGuardians(fullPhoneNumber)) {
                is ResultWrapper.Success -> {
                    // Assigning the property replaces the whole stored list, so guardians missing
                    // from the response are dropped, and an empty response stores an empty list.
                    prefsStorage.guardians = result.value.guardians.map {
                        // Missing fields get fixed defaults: 0 for numbers, Contact.empty,
                        // StatusType.INVALID, an empty role list, empty strings and false flags;
                        // e.g. a record with null status and null isPrimary is stored as INVALID
                        // and not primary.
                        Guardian(
                            it.id ?: 0,
                            it.serverId ?: 0,
                            it.position ?: 0,
                            it.requestDate ?: 0,
                            it.acceptedDate ?: 0,
                            it.lastUpdateDate ?: 0,
                            it.localeLastUpdateDate ?: 0,
                            it.contact ?: Contact.empty,
                            it.status ?: StatusType.INVALID,
                            it.roles ?: listOf(),
                            it.email ?: "",
                            it.displayName ?: "",
                            it.phoneNumber ?: "",
                            it.profileImageUrl ?: "",
                            it.isValid ?: false,
                            it.isPrimary ?: false,
                            it.shouldCall ?: false,
                            it.shouldSendSms ?: false
                        )
                    }.toMutableList()
                }
                else -> Timber.d("Unable get guardians")
            }
        }
    }

    companion object {
        fun build(context: Context): GuardianUtils {
            return GuardianUtils(
                GuardianRepositoryFactory.build(context),
                PrefsStorageFactory.build(context)
            )
        }
    }
}
