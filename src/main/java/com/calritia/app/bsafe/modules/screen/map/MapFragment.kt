/*
 * Shows a Google map with the user's own position and the guardians' positions, and sends the
 * user's location fixes to the view model. The map is only requested once permissions are granted,
 * and it is stored in onMapReady. Until then every camera move and guardian drawing is skipped.
 * Events from other screens arrive through an activity-scoped shared view model: focusing a
 * guardian, toggling action buttons, centring, premium state and location-off. Each time the
 * camera settles, its target is reported back through the same shared view model.
 */
package com.calritia.app.bsafe.modules.screen.map

import android.Manifest
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.view.WindowInsets
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.calritia.app.bsafe.R
import com.calritia.app.bsafe.databinding.FragmentMapBinding
import com.calritia.app.bsafe.modules.network.entities.response.Contact
import com.calritia.app.bsafe.modules.models.domain.Guardian
import com.calritia.app.bsafe.modules.screen.base.BasePermissionFragment
import com.calritia.app.bsafe.modules.screen.guardians.SharedViewModel
import com.calritia.app.bsafe.modules.screen.main.MainFragmentDirections
import com.calritia.app.bsafe.modules.screen.setting.MapMode
import com.calritia.app.bsafe.modules.utils.LocationEngine
import com.calritia.app.bsafe.modules.utils.LocationEngineImpl
import com.calritia.app.bsafe.modules.utils.longToast
import com.calritia.app.bsafe.modules.utils.toggleView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Registers itself as both the map-ready callback and the camera-idle listener, so the map calls
 * back into onMapReady and onCameraIdle.
 */
class MapFragment :
    BasePermissionFragment<FragmentMapBinding, MapViewModel>(R.layout.fragment_map),
    OnMapReadyCallback, GoogleMap.OnCameraIdleListener {

    /**
     * Null until onMapReady runs; every use goes through a safe call, so calls made earlier do
     * nothing.
     */
    private var map: GoogleMap? = null
    private lateinit var locationEngine: LocationEngine
    val viewModel by viewModels<MapViewModel> {
        MapViewModelFactory(requireContext())
    }
    /**
     * Obtained from the activity's ViewModelProvider, so other fragments in the same activity
     * share this instance and its events.
     */
    private lateinit var sharedViewModel: SharedViewModel
    /**
     * Mirrors isLocationOffLive. While true, location fixes still move the user's own marker but
     * are not passed to sendLocation.
     */
    private var isLocationOff = false

    override fun getViewModelInstance(): MapViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When this argument is present, the screen follows only that phone number and ignores the
        // shared focus, toggle and centre events.
        val userToFollow = arguments?.getString("userToFollow")

        // Fails with an exception if the fragment has no activity, because the shared events
        // cannot be received without it.
        sharedViewModel = activity?.let { ViewModelProvider(it)[SharedViewModel::class.java] }
            ?: throw Exception("Invalid Activity")
        locationEngine = LocationEngineImpl(requireContext())

        // From API 29, location, audio and (from API 33) notifications are requested together; on
        // older versions only fine location is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The notification permission exists only from API 33; before that it is never granted.
            val permissions = listOfNotNull(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.POST_NOTIFICATIONS.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU }
            ).toTypedArray()
            askPermissions(permissions)
        } else {
            val permission = Manifest.permission.ACCESS_FINE_LOCATION
            askPermissions(arrayOf(permission))
        }

        // If the map is not ready when a guardian event arrives, that event's guardians are not
        // drawn. Drawing runs in the view model's coroutine scope, with the padding computed
        // below.
        viewModel.guardianWrapper.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { wrappedGuardians ->
                map?.let { safeMap ->
                    viewModel.viewModelScope.launch {
                        viewModel.displayGuardiansOnMap(
                            requireContext().resources,
                            safeMap,
                            wrappedGuardians,
                            padding
                        )
                    }
                }
            }
        }

        // Zooms to level 12, which is closer than the initial zoom of 10 used by initialMapZoom.
        viewModel.zoomMapToLatLng.observe(viewLifecycleOwner) {
            it.contentIfNotHandled?.let { latLng ->
                animateCamera(latLng, 12f)
            }
        }

        // Builds a Guardian that holds only the phone number and an empty name; this is enough to
        // look up its position. The sound menu is hidden in this mode.
        if (userToFollow != null) {
            viewModel.findGuardianLatLng(
                Guardian(
                    contact = Contact(phoneNumber = userToFollow, name = "")
                )
            )
            binding.soundMenu.toggleView(false)
        } else {
            sharedViewModel.focusMapOnGuardian.observe(viewLifecycleOwner) {
                it.contentIfNotHandled?.let { guardian ->
                    viewModel.findGuardianLatLng(guardian)
                }
            }

            // The same flag both shows or hides the sound menu and turns follow-all mode on or
            // off.
            sharedViewModel.toggleMapActionButtons.observe(viewLifecycleOwner) {
                it.contentIfNotHandled?.let { isActive ->
                    binding.soundMenu.toggleView(isActive)
                    viewModel.followAllGuardianMapMod = isActive
                }
            }

            sharedViewModel.centerMap.observe(viewLifecycleOwner) {
                // True stops follow-all mode and centres the camera on the last known device
                // location at the default zoom. False turns follow-all mode back on.
                it.contentIfNotHandled?.let { isMyLocation ->
                    if (isMyLocation) {
                        viewModel.followAllGuardianMapMod = false
                        locationEngine.getLastLocation {
                            animateCamera(LatLng(it.latitude, it.longitude))
                        }
                    } else {
                        viewModel.followAllGuardianMapMod = true

                        viewModel.guardianWrapper
                    }
                }
            }
        }

        // Runs on every location update. The fix drives the upload, the user's own marker and the
        // one-time initial zoom.
        locationEngine.registerLocationObserver {
            val location = it.lastLocation
            if (!isLocationOff && location != null) {
                viewModel.sendLocation(
                    location.latitude,
                    location.longitude,
                    location.accuracy
                )
            }

            viewModel.displayMyMarkerOnMap(
                requireContext(),
                resources,
                map,
                location!!
            )

            initialMapZoom(location.latitude, location.longitude)
        }

        // Centres the camera once on the last known location. If the map is not ready yet, this
        // does nothing.
        locationEngine.getLastLocation {
            animateCamera(LatLng(it.latitude, it.longitude))
        }

        // peekContent reads the value without consuming it. The banner is shown only to users who
        // are not premium.
        sharedViewModel.isPremiumEvent.observe(viewLifecycleOwner) {
            val isPremium = it.peekContent() as Boolean
            binding.banner.toggleView(!isPremium)
        }

        sharedViewModel.isLocationOffLive.observe(viewLifecycleOwner) {
            isLocationOff = it.peekContent()
        }

        binding.banner.setOnClickListener {
            findNavController().navigate(
                MainFragmentDirections.actionMainFragmentToSalesFragment()
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops location updates with the view that registered for them in onViewCreated.
        locationEngine.unregisterLocationObserver()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        setupMap(googleMap)
    }

    private fun setupMap(googleMap: GoogleMap) {
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.setInfoWindowAdapter(MapPopupAdapter(layoutInflater))
        // Bottom padding is derived from the usable screen height, so map content sits above the
        // lower part of the screen.
        googleMap.setPadding(0, 0, 0, viewModel.getPaddingHeight(screenHeight))
        // Any map mode other than DEFAULT gives the hybrid map type.
        googleMap.mapType = if (viewModel.mapMode == MapMode.DEFAULT) {
            GoogleMap.MAP_TYPE_NORMAL
        } else {
            GoogleMap.MAP_TYPE_HYBRID
        }
        googleMap.setOnCameraIdleListener(this)
    }

    /**
     * The flag lives in the view model, so recreating only the view does not repeat the zoom to
     * level 10.
     */
    private fun initialMapZoom(lat: Double, lng: Double) {
        if (!viewModel.initialMapZoomCompleted) {
            animateCamera(LatLng(lat, lng), 10f)
        }
        viewModel.initialMapZoomCompleted = true
    }

    private fun animateCamera(latLng: LatLng, zoomLevel: Float = default_zoom_level) {
        map?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel))
    }

    /**
     * Below API 30 this is the default display's heightPixels. From API 30 it is the window height
     * minus the system-bar insets; for example, 2400 − 80 top − 48 bottom = 2272.
     */
    private val screenHeight: Int
        get() {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val metrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                metrics.heightPixels
            } else {
                val windowMetrics = requireActivity().windowManager.currentWindowMetrics
                val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())

                windowMetrics.bounds.height() - insets.top - insets.bottom
            }
        }

    /**
     * Fires after each camera movement ends and forwards the new centre to the shared view model.
     */
    override fun onCameraIdle() {
        val cameraPosition: CameraPosition? = map?.cameraPosition
        cameraPosition?.target?.let {
            sharedViewModel.onMapPositionChanged(it)
        }
    }

    /**
     * The map is requested only on the granted path; its setup then happens in onMapReady.
     */
    override fun permissionGranted() {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
    }

    /**
     * The toast shows the full permission string followed by the fixed message.
     */
    override fun permissionDenied(permission: String) {
        requireContext().longToast(
            "$permission required for proper work of map"
        )
    }

    override fun showRationaleDialog() {}

    // 20% of the smaller usable screen dimension
    internal val padding: Int
        get() {
            // Below API 30 this uses the raw display size. From API 30 it subtracts navigation-bar
            // and cutout insets from the window bounds. For example, 1080×2400 with 130 px of
            // vertical insets gives 1080×2270; the minimum is 1080, and 20% of that is 216.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                val display = requireActivity().windowManager.defaultDisplay
                val point = Point()
                @Suppress("DEPRECATION")
                display.getSize(point)
                min(point.x, point.y)
            } else {
                val metrics = requireActivity().windowManager.currentWindowMetrics
                val insets = metrics.windowInsets.getInsetsIgnoringVisibility(
                    WindowInsets.Type.navigationBars()
                            or WindowInsets.Type.displayCutout()
                )

                val insetsWidth = insets.right + insets.left
                val insetsHeight = insets.top + insets.bottom
                val b = metrics.bounds
                val size = Size(b.width() - insetsWidth, b.height() - insetsHeight)
                min(size.width, size.height)
            }.times(0.2).toInt()
        }
}
