/*
 * Loads the user's guardians from the repository, stores them in preferences and turns them into a
 * sectioned list of headers, guardian rows and an add row for the screen. Every repository call
 * runs inside performRequest and is keyed by the user's full phone number. Add, accept and delete
 * each reload the list when they succeed, so the screen is redrawn from a new server response.
 * Results reach the view through LiveData: the list itself, plus Event-wrapped signals for the
 * empty-list hint, for closing the invitation screen and for the data needed to send an invitation
 * SMS with a Branch link.
 */
package com.calritia.app.bsafe.modules.screen.guardians

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calritia.app.bsafe.DateFormat
import com.calritia.app.bsafe.getCurrentDate
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.models.domain.SendSmsData
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.PhonebookContact
import com.calritia.app.bsafe.modules.network.entities.request.GuardianItemBody
import com.calritia.app.bsafe.modules.network.entities.request.GuardiansBody
import com.calritia.app.bsafe.modules.network.entities.request.ShortGuardianInfoBody
import com.calritia.app.bsafe.modules.network.entities.response.Contact
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.network.entities.response.tested.GuardianListResponse
import com.calritia.app.bsafe.modules.repository.GuardianRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.screen.guardians.GuardiansAdapter.ConnectionAdd
import com.calritia.app.bsafe.modules.screen.guardians.GuardiansAdapter.ConnectionHeader
import com.calritia.app.bsafe.modules.screen.guardians.GuardiansAdapter.ConnectionItem
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.Event
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties

import timber.log.Timber

class GuardiansViewModel(private val guardiansRepository: GuardianRepository,
                         private val prefsStorage: PrefsStorage) : BaseViewModel() {

    /**
     * Holds the sectioned list built by onGetGuardiansSuccess. It is exposed as MutableLiveData
     * and is written with postValue.
     */
    val guardians: MutableLiveData<List<ConnectionItem>> = MutableLiveData()

    private val _showAddConnectionsHint = MutableLiveData<Event<Unit>>()
    val showAddConnectionsHint: LiveData<Event<Unit>> get() = _showAddConnectionsHint

    private val _closeGuardianInvitationScreen = MutableLiveData<Event<Unit>>()
    val closeGuardianInvitationScreenEvent: LiveData<Event<Unit>> get() = _closeGuardianInvitationScreen

    private val _onSmsBranchUniversalObjectCreated = MutableLiveData<Event<SendSmsData>>()
    val onSmsBranchUniversalObjectCreated: LiveData<Event<SendSmsData>> get() = _onSmsBranchUniversalObjectCreated

    /**
     * Shows the spinner and fetches guardians for the account's full phone number. Success goes to
     * onGetGuardiansSuccess, and every other ResultWrapper case goes to onError.
     */
    fun loadGuardians() {
        performRequest(showSpinner = true) {
            val result = guardiansRepository.getGuardians(prefsStorage.userAccount.fullPhoneNumber)
            when (result) {
                is ResultWrapper.Success -> onGetGuardiansSuccess(result.value)
                else -> onError(result)
            }
        }
    }

    /**
     * Turns one response into the stored guardians and the displayed list. For example, guardians
     * with statuses REQUESTED, ACCEPTED and INVALID give: incoming header, the requested one,
     * connections header, the accepted one, add row, sent header, the invalid one.
     */
    private fun onGetGuardiansSuccess(guardiansResponse: GuardianListResponse) {
        Timber.d("*** G: ${guardiansResponse.guardians}")
        // Save all guardians
        prefsStorage.guardians = guardiansResponse.guardians.map {
            // Missing fields become 0, empty strings, false, Contact.empty, an empty role list or
            // StatusType.INVALID, so no stored Guardian has null fields. The unfiltered list is
            // stored in response order.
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

        // Applies the same null defaults for display, so a guardian whose status is missing
        // becomes INVALID and falls into the sent section.
        val items = guardiansResponse.guardians.map {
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
        }

        val acceptedItems = items.filter { it.status == StatusType.ACCEPTED }
        val incomingItems = items.filter { it.status == StatusType.REQUESTED }
        // Everything neither accepted nor incoming is listed as sent
        val sentItems = items - acceptedItems - incomingItems

        // Sections are added in a fixed order: incoming, connections, the add row, then sent.
        // Within each section the response order is kept, because filter and minus do not reorder.
        val guardianFiltredList = mutableListOf<ConnectionItem>()

        if (incomingItems.isNotEmpty()) {
            guardianFiltredList.add(ConnectionHeader(R.string.connections_incoming_title))
            guardianFiltredList.addAll(incomingItems)
        }
        // The connections header and the add row are always added, even with no accepted
        // guardians. An empty response therefore still yields these two items.
        guardianFiltredList.add(ConnectionHeader(R.string.connections_section_title))
        guardianFiltredList.addAll(acceptedItems)
        guardianFiltredList.add(ConnectionAdd())
        if (sentItems.isNotEmpty()) {
            guardianFiltredList.add(ConnectionHeader(R.string.connections_sent_title))
            guardianFiltredList.addAll(sentItems)
        }

        // The hint fires only when the response has no guardians at all, not when only the
        // accepted section is empty. It is set with value, while the list goes through postValue,
        // which hands the list to the main thread later.
        if (items.isEmpty()) {
            _showAddConnectionsHint.value = Event(Unit)
        }
        guardians.postValue(guardianFiltredList)
    }

    /**
     * Passes no showSpinner argument, unlike the other requests. On success it reloads the whole
     * list rather than inserting the new contact locally.
     */
    fun addGuardian(guardian: PhonebookContact) {
        performRequest {
            val result = guardiansRepository.addGuardians(
                    prefsStorage.userAccount
                            .fullPhoneNumber,
                    guardian)
            when (result) {
                is ResultWrapper.Success -> loadGuardians()
                else -> onError(result)
            }
        }
    }

    fun acceptGuardian(guardian: Guardian) {
        performRequest(showSpinner = true) {
            // Identifies the guardian to the server by contact name and phone number, not by id.
            // The request carries status ACCEPTED and the current time in ISO 8601 with zone.
            val guardianBody = GuardiansBody(
                    listOf(
                            GuardianItemBody(
                                    ShortGuardianInfoBody(
                                            guardian.contact.name,
                                            guardian.contact.phoneNumber
                                    ),
                                    null,
                                    null,
                                    null,
                                    StatusType.ACCEPTED
                            )
                    ),
                    getCurrentDate(DateFormat.ISO_8601_ZONE)
            )

            val result = guardiansRepository.acceptGuardian(
                    prefsStorage.userAccount
                            .fullPhoneNumber,
                    guardianBody
            )
            when (result) {
                is ResultWrapper.Success -> {
                    // Reloads so the accepted guardian moves into the connections section, then
                    // emits the close event.
                    loadGuardians()
                    _closeGuardianInvitationScreen.value = Event(Unit)
                }
                else -> onError(result)
            }
        }
    }

    fun deleteGuardian(guardian: Guardian) {
        performRequest(showSpinner = true) {
            val guardianBody = GuardiansBody(
                    listOf(
                            GuardianItemBody(
                                    ShortGuardianInfoBody(
                                            guardian.contact.name,
                                            guardian.contact.phoneNumber
                                    ),
                                    null,
                                    null,
                                    null,
                                    StatusType.REMOVED
                            )
                    ),
                    getCurrentDate(DateFormat.ISO_8601_ZONE)
            )

            // Uses the same body shape as acceptGuardian, but with status REMOVED. A successful
            // call reloads the list and closes the invitation screen the same way.
            val result = guardiansRepository.deleteGuardian(
                    prefsStorage.userAccount
                            .fullPhoneNumber,
                    guardianBody
            )
            when (result) {
                is ResultWrapper.Success -> {
                    loadGuardians()
                    _closeGuardianInvitationScreen.value = Event(Unit)
                }
                else -> onError(result)
            }
        }
    }

    /**
     * The link carries the invited number (national part and country code, a number without one
     * being in the inviting user's country) and the inviting user's account details as control
     * parameters. The view receives them, together with the target phone number, through the
     * event and sends the SMS from there.
     */
    fun createSmsBranchUniversalObject(phoneNumber: String) {
        // A number written without a leading plus is read in the region of the user's stored
        // country code. A non-numeric country code becomes 0, which maps to no region, so only
        // numbers starting with plus can parse.
        val phoneUtil = PhoneNumberUtil.getInstance()
        val invited = try {
            phoneUtil.parse(phoneNumber,
                    phoneUtil.getRegionCodeForCountryCode(prefsStorage.userAccount.countryCode.toIntOrNull() ?: 0))
        } catch (e: NumberParseException) {
            Timber.e(e)
            return
        }
        val buo = BranchUniversalObject()
                .setTitle("bSafe")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setLocalIndexMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)

        // nationalNumber excludes the country code and any national trunk prefix. The invited
        // number is therefore sent as two separate parameters, and the referrer's hash, phone and
        // name are sent alongside it.
        val linkProperties = LinkProperties()
                .setFeature("share")
                .setCampaign("bsafe.premium.free.mounth")
                .addControlParameter("Type", "invite_guardian_type")
                .addControlParameter("invited_users_phone_number", invited.nationalNumber.toString())
                .addControlParameter("invited_users_country_code", invited.countryCode.toString())
                .addControlParameter("referrer_hash", prefsStorage.userAccount.hash)
                .addControlParameter("referrer_phone", prefsStorage.userAccount.fullPhoneNumber)
                .addControlParameter("referrer_name", prefsStorage.userAccount.name)
        // The phone number passed into this method is handed on as given, not in its parsed form.
        _onSmsBranchUniversalObjectCreated.value = Event(SendSmsData(buo, linkProperties, phoneNumber))
    }

    /**
     * Positions 0 to 3 give 12 and any higher position gives 13. For example, position 4 returns
     * 13.
     */
    fun getPopupArrowDirection(position: Int) = if (position > 3) 13 else 12
}
