/*
 * Acts as a message hub between screens. Each public method wraps its argument, or Unit, in an
 * Event and stores it in one private MutableLiveData. Observers subscribe through a matching
 * read-only LiveData getter, so only this class can emit. Nearly every emitter passes its argument
 * through unchanged; setToolBarVisibility inverts its flag. All methods but
 * showCountDownTimerFragment assign value directly, which LiveData allows only on the main thread.
 */
package com.calritia.app.bsafe.modules.screen.guardians

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.models.view.ViewSelectedGuardian
import com.calritia.app.bsafe.modules.network.entities.PhonebookContact
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.utils.Event
import com.google.android.gms.maps.model.LatLng

class SharedViewModel : BaseViewModel() {

    /**
     * The list is nullable, so observers must accept an Event whose content is null; openContacts
     * sends null when called with no argument.
     */
    private val _openContactsEvent = MutableLiveData<Event<List<Guardian>?>>()
    private val _checkUserStatusEvent = MutableLiveData<Event<Boolean>>()
    private val _isPremiumEvent = MutableLiveData<Event<Boolean>>()
    private val _checkPremiumEvent = MutableLiveData<Event<Unit>>()
    /**
     * Despite the Live suffix, this field, isLocationOffLive and hideToolBarLive hold
     * Event-wrapped values just like the other fields.
     */
    private val _isSoundEnabledLive = MutableLiveData<Event<Boolean>>()
    private val _isLocationOffLive = MutableLiveData<Event<Boolean>>()
    private val _sendLocationsEvent = MutableLiveData<Event<Boolean>>()
    private val _hideBottomBar = MutableLiveData<Event<Boolean>>()
    private val _onContactSelectedEvent = MutableLiveData<Event<PhonebookContact>>()
    private val _showCountDownTimer = MutableLiveData<Event<Boolean>>()
    private val _onMapPositionChanged = MutableLiveData<Event<LatLng>>()
    private val _focusMapOnGuardian = MutableLiveData<Event<Guardian>>()
    private val _showFollowMeToolbarScreen = MutableLiveData<Event<List<Guardian>>>()
    private val _updateFollowMeGuardiansEvent = MutableLiveData<Event<List<ViewSelectedGuardian>>>()
    private val _refreshGuardiansEvent = MutableLiveData<Event<Unit>>()
    private val _closeGuardianInvitationScreenEvent = MutableLiveData<Event<Unit>>()
    private val _closeDrawerEnd = MutableLiveData<Event<Unit>>()
    private val _openDelayedAlarmStream = MutableLiveData<Event<Unit>>()
    private val _toggleMapActionButtons = MutableLiveData<Event<Boolean>>()
    private val _normalMapMode = MutableLiveData<Event<Boolean>>()
    private val _centerMap = MutableLiveData<Event<Boolean>>()
    /**
     * Holds whether the toolbar should be hidden, which is the reverse of the flag
     * setToolBarVisibility receives.
     */
    private val _hideToolBarLive = MutableLiveData<Event<Boolean>>()

    val openContactsEvent: LiveData<Event<List<Guardian>?>>
        get() = _openContactsEvent

    val checkUserStatusEvent: LiveData<Event<Boolean>>
        get() = _checkUserStatusEvent

    val isPremiumEvent: LiveData<Event<Boolean>>
        get() = _isPremiumEvent

    val checkPremiumEvent: LiveData<Event<Unit>>
        get() = _checkPremiumEvent

    val isSoundEnabledLive: LiveData<Event<Boolean>>
        get() = _isSoundEnabledLive

    val isLocationOffLive: LiveData<Event<Boolean>>
        get() = _isLocationOffLive

    val sendLocationsEvent: LiveData<Event<Boolean>>
        get() = _sendLocationsEvent

    val hideBottomBar: LiveData<Event<Boolean>>
        get() = _hideBottomBar

    val contactSelectedEvent: LiveData<Event<PhonebookContact>>
        get() = _onContactSelectedEvent

    val showCountDownTimer: LiveData<Event<Boolean>>
        get() = _showCountDownTimer

    val onMapPositionChanged: LiveData<Event<LatLng>>
        get() = _onMapPositionChanged

    val focusMapOnGuardian: LiveData<Event<Guardian>>
        get() = _focusMapOnGuardian

    val showFollowMeToolbarScreen: LiveData<Event<List<Guardian>>>
        get() = _showFollowMeToolbarScreen

    val updateFollowMeGuardiansEvent: LiveData<Event<List<ViewSelectedGuardian>>>
        get() = _updateFollowMeGuardiansEvent

    val refreshGuardiansEvent: LiveData<Event<Unit>>
        get() = _refreshGuardiansEvent

    val closeGuardianInvitationScreenEvent: LiveData<Event<Unit>>
        get() = _closeGuardianInvitationScreenEvent

    val closeDrawerEnd: LiveData<Event<Unit>>
        get() = _closeDrawerEnd

    val openDelayedAlarmStream: LiveData<Event<Unit>>
        get() = _openDelayedAlarmStream

    val toggleMapActionButtons: LiveData<Event<Boolean>>
        get() = _toggleMapActionButtons

    val normalMapMode: LiveData<Event<Boolean>>
        get() = _normalMapMode

    val centerMap: LiveData<Event<Boolean>>
        get() = _centerMap

    val hideToolBarLive: LiveData<Event<Boolean>>
        get() = _hideToolBarLive

    /**
     * Called as openContacts() it emits Event(null); called with a list it emits that list.
     */
    fun openContacts(guardians: List<Guardian>? = null) {
        _openContactsEvent.value = Event(guardians)
    }

    fun onContactSelected(phonebookContact: PhonebookContact) {
        _onContactSelectedEvent.value = Event(phonebookContact)
    }

    /**
     * postValue hands the value to the main thread later, so this method may be called from a
     * background thread. If it is posted twice before that dispatch, observers see only the later
     * value.
     */
    fun showCountDownTimerFragment() {
        _showCountDownTimer.postValue(Event(true))
    }

    fun onMapPositionChanged(latLng: LatLng) {
        _onMapPositionChanged.value = Event(latLng)
    }

    fun onFocusMapOnGuardian(guardian: Guardian) {
        _focusMapOnGuardian.value = Event(guardian)
    }

    fun onShowFollowMeToolbarScreen(guardians: List<Guardian>) {
        _showFollowMeToolbarScreen.value = Event(guardians)
    }

    /**
     * Takes an ArrayList, but the event is exposed to observers as a read-only List type.
     */
    fun onUpdateFollowMeGuardians(selectedGuardians: ArrayList<ViewSelectedGuardian>) {
        _updateFollowMeGuardiansEvent.value = Event(selectedGuardians)
    }

    fun refreshGuardians() {
        _refreshGuardiansEvent.value = Event(Unit)
    }

    fun closeGuardianInvitationScreen() {
        _closeGuardianInvitationScreenEvent.value = Event(Unit)
    }

    fun closeDrawerEnd() {
        _closeDrawerEnd.value = Event(Unit)
    }

    fun openDelayedAlarmStream() {
        _openDelayedAlarmStream.value = Event(Unit)
    }

    fun toggleMapActionButtons(toggle: Boolean) {
        _toggleMapActionButtons.value = Event(toggle)
    }

    fun launchNormalMapMode(toggle: Boolean) {
        _normalMapMode.value = Event(toggle)
    }

    fun centerMap(checked: Boolean) {
        _centerMap.value = Event(checked)
    }

    fun setToolBarVisibility(isVisible: Boolean) {
        // Example: setToolBarVisibility(true) emits Event(false), and setToolBarVisibility(false)
        // emits Event(true), matching the hide meaning of hideToolBarLive.
        _hideToolBarLive.value = Event(!isVisible)
    }

    /**
     * Defaults to true, so a bare checkUserStatus() emits Event(true); pass false to emit
     * Event(false).
     */
    fun checkUserStatus(shouldCheckGuardians: Boolean = true) {
        _checkUserStatusEvent.value = Event(shouldCheckGuardians)
    }

    /**
     * Like checkUserStatus, this method, setPremium and hideMainBottomBar default to true, so
     * calling them with no argument emits Event(true).
     */
    fun sendLocation(shouldSend: Boolean = true) {
        _sendLocationsEvent.value = Event(shouldSend)
    }

    fun setPremium(isPremium: Boolean = true) {
        _isPremiumEvent.value = Event(isPremium)
    }

    fun hideMainBottomBar(shouldHide: Boolean = true) {
        _hideBottomBar.value = Event(shouldHide)
    }

    /**
     * Unlike setPremium, it carries no value; it only signals on checkPremiumEvent.
     */
    fun checkPremium() {
        _checkPremiumEvent.value = Event(Unit)
    }

    fun setSoundEnabled(isEnabled: Boolean) {
        _isSoundEnabledLive.value = Event(isEnabled)
    }

    /**
     * The parameter is named it, but it is an ordinary Boolean that is stored unchanged as the
     * event content.
     */
    fun setLocationOff(it: Boolean) {
        _isLocationOffLive.value = Event(it)
    }
}
