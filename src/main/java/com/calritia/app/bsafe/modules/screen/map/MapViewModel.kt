/*
 * Runs the map screen's guardian tracking. It polls the guardian list every 60 seconds and posts
 * it to guardianWrapper. The view then passes the list to displayGuardiansOnMap, which draws one
 * marker per located guardian and keeps them in GlobalObject.guardiansMarkerMap, keyed by phone
 * number. followingGuardian and followAllGuardianMapMod decide the camera after each redraw:
 * either a zoom event for one guardian through zoomMapToLatLng, or a fit of all markers. The
 * user's own location is sent to the server separately and drawn as GlobalObject.myLocationMarker.
 */
package com.calritia.app.bsafe.modules.screen.map

import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.network.ResultWrapper
import com.calritia.app.bsafe.modules.network.entities.request.SimpleLocation
import com.calritia.app.bsafe.modules.network.entities.response.Contact
import com.calritia.app.bsafe.modules.network.entities.response.GuardianWrapper
import com.calritia.app.bsafe.modules.network.entities.response.StatusType
import com.calritia.app.bsafe.modules.repository.AccountRepository
import com.calritia.app.bsafe.modules.repository.GuardianRepository
import com.calritia.app.bsafe.modules.screen.base.BaseViewModel
import com.calritia.app.bsafe.modules.screen.setting.MapMode
import com.calritia.app.bsafe.modules.storage.PrefsStorage
import com.calritia.app.bsafe.modules.utils.BuildMarkerFactory
import com.calritia.app.bsafe.modules.utils.Event
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

class MapViewModel(
    private val context: Context,
    private val guardianRepository: GuardianRepository,
    private val prefsStorage: PrefsStorage,
    private val accountRepository: AccountRepository
) : BaseViewModel() {
    /**
     * Checked before each poll in runTracking. The loop also ends when viewModelScope is
     * cancelled, because delay is cancellable.
     */
    private var stopExecutionTracking = false

    private val _guardianWrapper = MutableLiveData<Event<List<GuardianWrapper>>>()
    val guardianWrapper: LiveData<Event<List<GuardianWrapper>>>
        get() = _guardianWrapper

    private val _zoomMapToLatLng = MutableLiveData<Event<LatLng>>()
    val zoomMapToLatLng: LiveData<Event<LatLng>>
        get() = _zoomMapToLatLng

    private var followingGuardian: Guardian? = null
    /**
     * Turning this on drops the single followed guardian, so the next redraw takes the fit-all
     * branch. Turning it off leaves followingGuardian as it was.
     */
    var followAllGuardianMapMod = false
        set(value) {
            field = value
            if (value) {
                followingGuardian = null
            }
        }
    val mapMode: MapMode
        get() = prefsStorage.mapMode
    /**
     * Not read or written anywhere else in this class.
     */
    var initialMapZoomCompleted = false

    init {
        // Polling starts as soon as the view model is created, so the first load needs no call
        // from the view.
        runTracking()
    }

    private fun clearGuardianMarkers() {
        // Map markers may only be touched on the main thread. This runs as its own coroutine, and
        // the caller does not wait for it.
        viewModelScope.launch(Dispatchers.Main) {
            for (guardianMarker in GlobalObject.guardiansMarkerMap) {
                guardianMarker.value?.remove()
            }
            GlobalObject.guardiansMarkerMap.clear()
        }
    }

    fun loadGuardians() {
        viewModelScope.launch {
            // Any result other than Success is ignored, so observers keep the previously posted
            // list.
            val result = guardianRepository.getGuardiansWrapper(prefsStorage.userAccount.fullPhoneNumber)
            if (result is ResultWrapper.Success) {
                Timber.d("Update Map Guardians Size = ${result.value.guardians.size}")
                // postValue can be called from any thread. If several values are posted before the
                // main thread runs, LiveData delivers only the last one.
                _guardianWrapper.postValue(Event(result.value.guardians))
            }
        }
    }

    // Refreshes guardian positions once a minute until tracking is stopped.
    private fun runTracking() {
        viewModelScope.launch {
            while (!stopExecutionTracking) {
                loadGuardians()
                // loadGuardians launches its own coroutine and returns at once. The 60 seconds are
                // therefore counted from each launch, not from each response, and a slow request
                // can overlap the next one.
                delay(TimeUnit.SECONDS.toMillis(60))
            }
        }
    }

    suspend fun displayGuardiansOnMap(
        resources: Resources,
        map: GoogleMap,
        guardians: List<GuardianWrapper>,
        padding: Int
    ): Unit = coroutineScope {
        clearGuardianMarkers()

        val builder = LatLngBounds.Builder()

        val deferredMarkers = guardians.map { guardianItem ->
            async(Dispatchers.Default) {
                // A guardian with no location yields null. It gets no marker and adds no point to
                // the bounds.
                val latLng = guardianItem.location ?: return@async null

                val marker = BuildMarkerFactory.getMarkerSnippet(guardianItem, resources)

                val backGround = BuildMarkerFactory.createMarkerBackgroundAsync(guardianItem, resources, context)
                val bitmapDesc = BuildMarkerFactory.buildBitmapDescriptor(backGround)
                val markerOptions = BuildMarkerFactory.buildMarkerOptions(
                    LatLng(latLng.latitude, latLng.longitude),
                    guardianItem.name,
                    marker,
                    bitmapDesc
                )
                // GoogleMap calls must run on the main thread. Doing builder.include here too
                // means the concurrent jobs add their points to the builder one at a time.
                withContext(Dispatchers.Main) {
                    BuildMarkerFactory.drawMarker(map, markerOptions)?.let {
                        GlobalObject.guardiansMarkerMap[guardianItem.phoneNumber] = it
                    }
                    builder.include(LatLng(latLng.latitude, latLng.longitude))
                }
            }
        }

        // All markers are drawn and all points included before the camera logic below reads the
        // marker map or the bounds.
        deferredMarkers.awaitAll()

        // In follow mode, the followed guardian is rebuilt from the fresh list and re-centred from
        // its newly stored marker. For example, if phone X moved, its new marker sits at the new
        // spot and a zoom event with that position is posted. If X is missing from the list,
        // nothing changes.
        if (followingGuardian != null) {
            guardians.forEach { guardianItem ->
                if (guardianItem.phoneNumber == followingGuardian?.phoneNumber) {
                    followingGuardian = Guardian(
                        contact = Contact(
                            guardianItem.phoneNumber,
                            guardianItem.name,
                        ),
                        status = StatusType.ACCEPTED,
                        displayName = guardianItem.name ?: "",
                        phoneNumber = guardianItem.phoneNumber ?: "",
                        profileImageUrl = guardianItem.profileImageUrl ?: "",
                    )
                    // This also forces followAllGuardianMapMod to false.
                    findGuardianLatLng(followingGuardian!!)
                }
            }
        } else if (guardians.any { it.location != null }) {
            val bounds = builder.build()
            var cameraUpdate =
                CameraUpdateFactory.newLatLngBounds(bounds, padding)
            // The bounds are built either way, but the camera only moves when follow-all mode is
            // on.
            if (followAllGuardianMapMod) {
                withContext(Dispatchers.Main) {
                    animateCamera(map, cameraUpdate)
                }
            }
        }
    }

    private fun animateCamera(map: GoogleMap, cameraUpdate: CameraUpdate) {
        map.animateCamera(cameraUpdate)
    }

    fun sendLocation(latitude: Double, longitude: Double, accuracy: Float) {
        // Fire-and-forget: the result is only logged. locationTime is the device clock at send
        // time, not the time of the location fix.
        viewModelScope.launch(Dispatchers.IO) {
            val response = accountRepository.sendMyLocation(
                prefsStorage.userAccount.fullPhoneNumber,
                SimpleLocation(
                    latitude = latitude,
                    longitude = longitude,
                    accuracy = accuracy,
                    locationTime = Date().time
                )
            )
            if (response is ResultWrapper.Success) {
                Timber.d("Send location success")
            } else {
                Timber.d("Send location error")
            }
        }
    }

    fun displayMyMarkerOnMap(
        context: Context,
        resources: Resources,
        map: GoogleMap?,
        location: Location
    ) {
        // The old marker is removed right away. If imageUrl is null, no new marker is drawn, so
        // the user's marker disappears.
        GlobalObject.myLocationMarker?.remove()

        val myImagePath = prefsStorage.userAccount.imageUrl
        if (myImagePath != null) {
            viewModelScope.launch(Dispatchers.IO) {
                var currentMarker: BitmapDescriptor? = null
                // An empty path uses the default marker image. Otherwise the downloaded avatar is
                // combined with the bsafeyou_me background drawable.
                if(myImagePath.isEmpty()){
                    currentMarker = BuildMarkerFactory.getMyMarkerImage(context)
                } else {
                    val markerAvatarAsync =
                        async { BuildMarkerFactory.loadMarkerAvatarAsync(myImagePath, resources) }
                    val avatarOne = markerAvatarAsync.await()
                    val markerBackground = BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.bsafeyou_me
                    )

                    val combinedMarkerOne = BuildMarkerFactory.combineMarkerBackgroundWithAvatar(
                        markerBackground,
                        avatarOne
                    )

                    currentMarker = BuildMarkerFactory.buildBitmapDescriptor(combinedMarkerOne)
                }

                val markerOptions = MarkerOptions()
                    .position(LatLng(location.latitude, location.longitude))
                    .title("Me")
                    .icon(currentMarker)
                viewModelScope.launch(Dispatchers.Main) {
                    // Removing again on the main thread just before adding clears any marker that
                    // an overlapping earlier call added after the first removal.
                    GlobalObject.myLocationMarker?.remove()
                    GlobalObject.myLocationMarker = map?.addMarker(markerOptions)
                }

            }
        }
    }

    fun getPaddingHeight(screenHeight: Int): Int {
        Timber.d("getPaddingHeight height = $screenHeight")
        // Example: a height of 1920 gives 1920 / 6 + 30 = 350.
        return screenHeight / 6 + 30
    }

    /**
     * Switches to following one guardian. If no marker is stored for that phone yet, no zoom is
     * emitted now. followingGuardian is still set, so the next redraw tries again.
     */
    fun findGuardianLatLng(guardian: Guardian) {
        followingGuardian = guardian
        followAllGuardianMapMod = false
        GlobalObject.guardiansMarkerMap[guardian.contact.phoneNumber]?.let {
            viewModelScope.launch(Dispatchers.Main) {
                // LiveData.value may only be set on the main thread, hence the Main launch.
                _zoomMapToLatLng.value = Event(it.position)
            }

        }
    }
}
