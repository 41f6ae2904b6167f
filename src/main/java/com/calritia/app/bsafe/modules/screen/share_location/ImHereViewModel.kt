/*
 * Builds an SMS intent that sends the device's last location, as a map link, to a set of
 * guardians, and hands it to the UI as an event on onSendImHere. Callers must call saveGuardians
 * and saveLastLocation before sendImHere, because both fields are lateinit and reading either one
 * unset throws.
 */
package com.calritia.app.bsafe.modules.screen.share_location

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.utils.AnalyticsUtils
import com.calritia.app.bsafe.modules.utils.Event
import com.calritia.app.bsafe.modules.utils.extensions.concatLocation
import com.calritia.app.bsafe.modules.utils.extensions.splitPhoneNumbersWithComma
import com.google.android.gms.maps.model.LatLng

class ImHereViewModel(private val analyticsUtils: AnalyticsUtils) : BaseViewModel() {
    private lateinit var lastLocation: LatLng
    private lateinit var guardians: Array<Guardian>

    private val _onSendImHere = MutableLiveData<Event<Intent>>()
    val onSendImHere: LiveData<Event<Intent>>
        get() = _onSendImHere

    fun saveGuardians(guardiansArray: Array<Guardian>) {
        guardians = guardiansArray
    }

    fun saveLastLocation(latLng: LatLng) {
        lastLocation = latLng
    }

    fun sendImHere(smsFormatString: String) {
        // The guardians' phone numbers are joined into a single smsto URI, so one message is
        // addressed to all of them.
        val uri = Uri.parse("smsto:" + guardians.splitPhoneNumbersWithComma())

        val sendIntent = Intent(Intent.ACTION_SENDTO, uri)
        val locationLink = GOOGLE_MAP_URL.concatLocation(lastLocation)
        // The link fills the first placeholder of the caller's format string, so that string must
        // contain a matching specifier such as %s.
        val body = String.format(smsFormatString, locationLink)

        sendIntent.putExtra("sms_body", body)
        sendIntent.putExtra("exit_on_sent", true)

        _onSendImHere.value = Event(sendIntent)
    }

    fun logEventImHereConfirmed() {
    }
}
