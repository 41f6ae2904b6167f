/*
 * Keeps a guardian selection for share-location screens and turns a confirm request into one of
 * two one-shot events. Clicks toggle guardians in a private list. getSelectedGuardians then posts
 * either that list, to open the location screen, or a toast request when nothing is chosen.
 */
package com.calritia.app.bsafe.modules.screen.share_location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.utils.Event

open class BaseShareLocationViewModel : BaseViewModel() {

    private val selectedGuardians = ArrayList<Guardian>()

    private val _openLocationScreenEvent = MutableLiveData<Event<List<Guardian>>>()
    val openLocationScreenEvent: LiveData<Event<List<Guardian>>> = _openLocationScreenEvent

    private val _showSelectGuardianToast = MutableLiveData<Event<Unit>>()
    val showSelectGuardianToast: LiveData<Event<Unit>> = _showSelectGuardianToast

    /**
     * Toggles membership, so a second click on an equal guardian removes it and the list never
     * holds one guardian twice.
     */
    fun onGuardianClicked(guardian: Guardian) {
        if (!selectedGuardians.contains(guardian)) {
            selectedGuardians.add(guardian)
        } else {
            selectedGuardians.remove(guardian)
        }
    }

    fun getSelectedGuardians() {
        if (selectedGuardians.isNotEmpty()) {
            // postValue hands the value to the main thread later, so this may be called from any
            // thread.
            _openLocationScreenEvent.postValue(Event(selectedGuardians))
        } else {
            _showSelectGuardianToast.postValue(Event(Unit))
        }
    }
}
