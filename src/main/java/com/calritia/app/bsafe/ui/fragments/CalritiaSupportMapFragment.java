/*
 * Shows a Google map with the user's own marker, one marker per guardian keyed by phone number,
 * and alarm or follow-me track polylines, and keeps them current from location callbacks, Otto bus
 * events and a content observer. GuardianMarkersTask.MarkerResultEvent is handled by
 * setMarkerDescriptor, which adds new guardian markers, while updateGuardiansPositionsOnMap moves
 * or hides existing ones. The contacts listener, the content observer and the bus are registered
 * only between onResume and onPause. Camera movement depends on two shared flags, isCenterOnSelf
 * and followedMapGuardianPhone: the centre and follow actions set them, and a drag on the map
 * clears them.
 */
package com.calritia.app.bsafe.ui.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calritia.app.bsafe.BuildConfig;
import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.adapters.MapPopupAdapter;
import com.calritia.app.bsafe.beans.MarkerHolder;
import com.calritia.app.bsafe.beans.MarkerMetaInfo;
import com.calritia.app.bsafe.beans.MarkerResult;
import com.calritia.app.bsafe.beans.PhotoData;
import com.calritia.app.bsafe.domain.AlarmType;
import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.calritia.app.bsafe.domain.alarm.LocationPoint;
import com.calritia.app.bsafe.domain.watch.Watch;
import com.calritia.app.bsafe.exceptions.MapMarkerException;
import com.calritia.app.bsafe.exceptions.NoLocationException;
import com.calritia.app.bsafe.menu.helpers.AppMode;
import com.calritia.app.bsafe.models.AlarmModel;
import com.calritia.app.bsafe.models.ContactsModel;
import com.calritia.app.bsafe.module.SlidingMainModule;
import com.calritia.app.bsafe.providers.LocationContentProvider;
import com.calritia.app.bsafe.remote.clients.Environment;
import com.calritia.app.bsafe.tasks.GuardianMarkersTask;
import com.calritia.app.bsafe.tasks.LocationTask;
import com.calritia.app.bsafe.tasks.ServerGuardiansTask;
import com.calritia.app.bsafe.util.ImageUtils;
import com.calritia.app.bsafe.util.Log;
import com.calritia.app.bsafe.util.MapHelper;
import com.calritia.app.bsafe.util.MarkerMetaInfoUtils;
import com.calritia.app.bsafe.util.PreferenceUtils;
import com.calritia.app.bsafe.util.ProfilePicUtils;
import com.calritia.app.bsafe.util.ToastUtils;
import com.fizzbuzz.android.dagger.InjectingFragmentModule;
import com.fizzbuzz.android.dagger.InjectingSupportMapFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

/**
 * Google Maps UI Fragment
 */
public class CalritiaSupportMapFragment extends InjectingSupportMapFragment implements GoogleMap.OnMyLocationChangeListener,
        ContactsModel.ContactsListener, GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraChangeListener, LocationListener {
    /**
     * Bundle keys used by onSaveInstanceState and read back in onCreateView.
     */
    public static final String MARKER_RESULTS_KEY = "markerResultsKey";
    public static final String MY_LAST_LOCATION_KEY = "myLastLocationKey";
    public static final String MY_LOCATION_OPTIONS_KEY = "myLocationOptionsKey";
    public static final String FIRST_LOCATION_CHANGE_KEY = "firstLocationChangeKey";

    private static final String TAG = CalritiaSupportMapFragment.class.getSimpleName();
    private static final float DEFAULT_ZOOM_LEVEL = 15;

    @Inject Context mContext;
    @Inject PreferenceUtils preferenceUtils;
    @Inject ImageUtils imageHelper;
    @Inject ProfilePicUtils profilePicUtils;
    @Inject ToastUtils toastUtils;
    @Inject MarkerMetaInfoUtils markerMetaInfoUtils;
    @Inject Bus bus;
    @Inject ContentResolver contentResolver;
    @Inject AlarmModel alarmModel;
    @Inject ContactsModel contactsModel;

    /**
     * Guardian phone number to marker holder. A holder with null result and null marker is a
     * placeholder meaning "marker creation already started", and it is replaced when the result
     * event arrives.
     */
    private ConcurrentHashMap<String, MarkerHolder> guardianMarkerMap;
    private boolean isAttached;
    /**
     * When true, location updates in ALARM or FOLLOW_ME mode pan the camera to the user; a drag on
     * the map sets it to false.
     */
    private boolean isCenterOnSelf = true;
    /**
     * Phone number of the guardian the camera tracks, or null. It is compared loosely with
     * PhoneNumberUtils.compare, so formatting differences still match.
     */
    private String followedMapGuardianPhone = null;
    private MyContentObserver myContentObserver;
    private MapPaddingBuilder mapPaddingBuilder = new MapPaddingBuilder();

    private GoogleMap mMap;
    private Marker mMyLocationMarker;
    /**
     * Kept so the own-location marker can be re-added after the fragment is recreated.
     */
    private MarkerOptions myLocationOptions;
    private Location myLastLocation;
    private ArrayList<Parcelable> markerResultsArrayList;
    /**
     * Becomes true after the first location fix has zoomed the camera, so later fixes do not reset
     * the zoom.
     */
    private boolean firstLocationChange;

    private boolean mapLoaded;
    private IJobListener jobListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null handler is passed to the observer; it is registered in onResume and unregistered
        // in onPause.
        myContentObserver = new MyContentObserver(null);
    }

    @dagger.Module(
            addsTo = SlidingMainModule.class,
            injects = {CalritiaSupportMapFragment.class, GuardianMarkersTask.class, ServerGuardiansTask.class,
                    LocationTask.class},
            library = false,
            complete = true,
            includes = { InjectingFragmentModule.class }
    )
    public static class CalritiaSupportMapFragmentModule {

    }

    @Override
    protected List<Object> getModules() {
        List<Object> list = super.getModules();
        // Adds this fragment's module to the parent list so the task classes can be fetched from
        // this fragment's object graph.
        list.add(new CalritiaSupportMapFragmentModule());
        return list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Saved fields are restored before initMap, which reads myLocationOptions and
        // myLastLocation to re-add the own marker and move the camera. A missing
        // FIRST_LOCATION_CHANGE_KEY gives parseBoolean(null), which is false.
        if (savedInstanceState != null) {
            markerResultsArrayList = savedInstanceState.getParcelableArrayList(MARKER_RESULTS_KEY);
            myLastLocation = savedInstanceState.getParcelable(MY_LAST_LOCATION_KEY);
            myLocationOptions = savedInstanceState.getParcelable(MY_LOCATION_OPTIONS_KEY);
            firstLocationChange = Boolean.parseBoolean(savedInstanceState.getString(FIRST_LOCATION_CHANGE_KEY));
        }
        // The map view gets a null bundle; guardian markers are rebuilt below from the saved
        // MarkerResult list instead of from the map's own state.
        View v = super.onCreateView(inflater, container, null);

        initMap(inflater);
        // Created after initMap, so initMap must not touch guardianMarkerMap.
        guardianMarkerMap = new ConcurrentHashMap<String, MarkerHolder>();

        if (markerResultsArrayList != null) {
            for (Parcelable parcelable: markerResultsArrayList) {
                MarkerResult markerResult = (MarkerResult) parcelable;
                // Only results with marker options can be redrawn; results without them are
                // dropped and will not be restored.
                if (markerResult != null && markerResult.getOptions() != null) {
                    try {
                        Marker marker = addMarker(markerResult.getOptions());
                        guardianMarkerMap.put(markerResult.getGuardian().getPhoneNumber(),
                                new MarkerHolder(markerResult, marker));
                    } catch (MapMarkerException e) {
                        Log.e(TAG, String.format("Could not add marker for: %s", markerResult.getGuardian().getPhoneNumber()));
                    }
                }
            }
        }

        // Screen height in pixels feeds getPaddingHeight. It is read after initMap has already
        // applied padding, and onMapLoaded applies the padding again with this value.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        if (android.os.Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            display.getSize(size);
            height = size.y;
        } else {
            height = display.getHeight(); // deprecated
        }

        // The wrapper sees every touch before the map does, so a drag can stop camera following.
        TouchableWrapper mTouchView = new TouchableWrapper(getActivity());
        mTouchView.addView(v);

        return mTouchView;
    }
    /**
     * Screen height in pixels, set in onCreateView; it stays 0 until then.
     */
    int height;

    /**
     * Same handling as onMyLocationChange: it stores the fix, moves the own marker, extends the
     * active track and moves the camera.
     */
    @Override
    public void onLocationChanged(Location location) {
        myLastLocation = location;
        updateMyLocationMarker(myLastLocation);

        if (alarmModel.getAppMode() == AppMode.ALARM||alarmModel.getAppMode() == AppMode.FOLLOW_ME) {
            String hash = alarmModel.getAppModeHash();
            // The track of the current alarm or follow-me session is the polyline whose key equals
            // the app mode hash; if locationsEvent has not drawn it yet, nothing is extended.
            Polyline polyline = polylineMap.get(hash);
            if (polyline != null) {
                List<LatLng> points = polyline.getPoints();
                points.add(new LatLng(location.getLatitude(), location.getLongitude()));
                polyline.setPoints(points);
            }
        }

        if ((alarmModel.getAppMode() == AppMode.ALARM || alarmModel.getAppMode() == AppMode.FOLLOW_ME) && isCenterOnSelf) {
            LatLng locLatLng = MapHelper.toLatLng(myLastLocation);
            // Keeps the current zoom and only pans to the new fix.
            animateCamera(locLatLng, mMap.getCameraPosition().zoom);
        }

        LatLng locLatLng = MapHelper.toLatLng(location);
        // Only the first fix after creation (or after a restore with the flag false) zooms to
        // DEFAULT_ZOOM_LEVEL 15.
        if (!firstLocationChange) {
            if (mMap != null) {
                animateCamera(locLatLng, DEFAULT_ZOOM_LEVEL);
            }
            firstLocationChange = true;
        }
    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) { }

    @Override
    public void onProviderEnabled(String provider) { }

    @Override
    public void onProviderDisabled(String provider) { }


    /**
     * Track lines keyed by the same hash that alarmModel.getAppModeHash returns, so the location
     * callbacks can append to the active one.
     */
    private Map<String, Polyline> polylineMap = new HashMap<String, Polyline>();
    /**
     * Redraws every track from scratch. Old polylines are removed from the map first, then one
     * polyline per map entry is added and stored under its key.
     */
    @Subscribe
    public void locationsEvent(LocationTask.LocationsEvent event) {
        for (Polyline polyline : polylineMap.values()) {
            polyline.remove();
        }
        for (Map.Entry<String, List<LocationPoint>> entry : event.getPoints().entrySet()) {
            PolylineOptions polyOpts = new PolylineOptions();
            List<LocationPoint> list = entry.getValue();
            for (LocationPoint point : list) {
                polyOpts.add(new LatLng(point.getLatitude(), point.getLongitude()));
                // color() is called again for each point, so the last point's type decides the
                // whole line's colour: FOLLOW_ME points give the purple or the IS_LF colour, and
                // every other type gives red.
                polyOpts.color(point.getType() == AlarmType.FOLLOW_ME ? (BuildConfig.IS_LF ? Color.parseColor("#003366"): Color.parseColor("#ff9958ca")) : Color.parseColor("#ffff0000"));

                polyOpts.width(15);
            }
            Polyline polyline = mMap.addPolyline(polyOpts);
            polylineMap.put(entry.getKey(), polyline);
        }
    }


    /**
     * Sets up the map once it exists. getMap can return null, in which case nothing is configured
     * and the markers restored later will fail.
     */
    public void initMap(LayoutInflater inflater) {
        mMap = getMap();
        if (mMap != null) {
            if (myLocationOptions != null) {
                try {
                    mMyLocationMarker = addMarker(myLocationOptions);
                } catch (MapMarkerException e) {
                    Log.e(TAG, "Could not add marker for my location");
                }
            }

            if (myLastLocation != null) {
                LatLng locLatLng = MapHelper.toLatLng(myLastLocation);
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(locLatLng, DEFAULT_ZOOM_LEVEL));
            }
            // The built-in my-location layer is switched on to get onMyLocationChange callbacks,
            // while its button is hidden below; the user is drawn with this fragment's own marker
            // instead.
            mMap.setMyLocationEnabled(true);
            mMap.setOnMyLocationChangeListener(this);

            addMyLocationMarker(myLastLocation);

            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.setOnMapLoadedCallback(this);
            mMap.setInfoWindowAdapter(new MapPopupAdapter(inflater));
            mMap.setOnCameraChangeListener(this);

            // The bottom padding keeps map controls and the centre of camera moves clear of the
            // lower part of the screen.
            mMap.setPadding(0, 0, 0, getPaddingHeight());
        }
    }

    /**
     * Bottom padding is one sixth of the screen height plus 30 px; for example height 1920 gives
     * 320 + 30 = 350. Before onCreateView measures the screen, height is 0 and the result is 30.
     */
    private int getPaddingHeight() {
        Log.d(TAG, "getPaddingHeight height = " + height);
        return height / 6 + 30;
    }

    @Override
    public void onMapLoaded() {
        Log.d(TAG, "map loaded");
        mapLoaded = true;
        if (isAttached) {
            // The adapter is rebuilt with the activity's inflater only while attached, since
            // getActivity would be null otherwise.
            mMap.setInfoWindowAdapter(new MapPopupAdapter(getActivity().getLayoutInflater()));
        }

        // The job listener is told only here, so a listener set after the map has loaded is not
        // called; callers can check isMapLoaded first.
        if (jobListener != null) {
            jobListener.executionDone();
        }

        mMap.setPadding(0, 0, 0, getPaddingHeight());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Adds the own marker if a location is already known. addMyLocationMarker returns early
        // when the marker exists and no picture refresh is pending.
        addMyLocationMarker(myLastLocation);

        // Starts a fresh guardian fetch from the server each time the fragment becomes visible;
        // updateMapCallback handles its ServerGuardiansEvent.
        ServerGuardiansTask task = (ServerGuardiansTask) getObjectGraph().get(ServerGuardiansTask.class);
        task.execute();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the MarkerResult of each holder is saved; Marker objects belong to the map and are
        // recreated from the result's options in onCreateView.
        if (guardianMarkerMap.isEmpty()) {
            outState.putParcelableArrayList(MARKER_RESULTS_KEY, null);
        } else {
            ArrayList<MarkerResult> markerResultList = new ArrayList<MarkerResult>();
            for (MarkerHolder markerHolder : guardianMarkerMap.values()) {
                if (markerHolder != null) {
                    markerResultList.add(markerHolder.getResult());
                } else {
                    Log.e(TAG, "markerHolder is null");
                }
            }
            outState.putParcelableArrayList(MARKER_RESULTS_KEY, markerResultList);
        }

        outState.putParcelable(MY_LAST_LOCATION_KEY, myLastLocation);
        outState.putParcelable(MY_LOCATION_OPTIONS_KEY, myLocationOptions);
        // Stored as a string and read back with Boolean.parseBoolean in onCreateView.
        outState.putString(FIRST_LOCATION_CHANGE_KEY, Boolean.toString(firstLocationChange));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        isAttached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The contacts listener, the observer and the bus subscription are paired with the same
        // calls in onPause, so each registration is removed exactly once.
        contactsModel.addListener(this);
        // The second argument is true, so changes to any URI under the location content URI also
        // trigger the observer.
        contentResolver.registerContentObserver(LocationContentProvider.LocationMetaData.CONTENT_URI, true, myContentObserver);
        bus.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        contactsModel.removeListener(this);
        contentResolver.unregisterContentObserver(myContentObserver);
        bus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Detaches the location listener before dropping the map so the map no longer calls back
        // into this fragment.
        if (mMap != null) {
            mMap.setOnMyLocationChangeListener(null);
            mMap = null;
        }
        myLastLocation = null;
        myLocationOptions = null;
        mMyLocationMarker = null;
        mContext = null;
        alarmModel = null;
        contactsModel = null;
        mapPaddingBuilder = null;
        guardianMarkerMap = null;
    }

    /**
     * map screen Callback notification of result from backend Watches fetch
     * @param event
     */
    @Subscribe
    public void updateMapCallback(ServerGuardiansTask.ServerGuardiansEvent event) {
        // Only a successful fetch updates the guardian list in alarmModel; a failed one leaves the
        // previous list unchanged.
        if (event.isSuccess()) {
            List<GuardianWrapper> guardians = event.getGuardianWrappers();
            alarmModel.setGuardianWrapperList(guardians);
        }
    }

    /**
     * Receives a built guardian marker. The new marker and its result replace any placeholder
     * stored for that phone number.
     */
    @Subscribe
    public void setMarkerDescriptor(GuardianMarkersTask.MarkerResultEvent event) {
        if (event.isSuccess()) {
            MarkerResult result = event.getMarkerResult();
            // If the map is gone, the result is dropped and the placeholder stays, so this
            // guardian is not requested again by updateGuardiansPositionsOnMap.
            if (mMap != null) {
                MarkerOptions options = result.getOptions();
                try {
                    Marker marker = addMarker(options);
                    guardianMarkerMap.put(result.getGuardian().getPhoneNumber(), new MarkerHolder(result, marker));
                } catch (MapMarkerException e) {
                    Log.e(TAG, String.format("Could not add marker for: %s", result.getGuardian().getPhoneNumber()));
                    // Removing the entry on failure lets the next position update start marker
                    // creation for this guardian again.
                    guardianMarkerMap.remove(result.getGuardian().getPhoneNumber());
                }
            }
        } else {
            toastUtils.showToast(event.getExceptionMsg());
        }
    }

    @Override
    public void phonebookLoadedCallback() {
        // Map objects may only be changed on the main thread, so the work is posted there except
        // in testing mode, where it runs on the calling thread.
        if (Environment.isInTestingMode()) {
            phonebookLoadedCallbackHelper();
        } else {
            getActivity().runOnUiThread(new Runnable() {
                @Override public void run() {
                    phonebookLoadedCallbackHelper();
                }
            });
        }
    }

    /**
     * For each guardian whose contact photo is now known (rank is not HAVE_NONE), the old marker
     * is removed and GuardianMarkersTask is run again to build a marker with the picture. The new
     * marker replaces the entry in setMarkerDescriptor.
     */
    private void phonebookLoadedCallbackHelper() {
        if (getMap() == null) {
            Log.e(TAG, "isAttached=" + isAttached + " getMap()=" + getMap());
        } else {
            for (Map.Entry<String, MarkerHolder> entry : guardianMarkerMap.entrySet()) {
                MarkerResult result = entry.getValue().getResult();
                if (result != null) {
                    final GuardianWrapper guardian = result.getGuardian();
                    PhotoData photoData = profilePicUtils.getPhotoDataFromAllContactsMap(guardian.getPhoneNumber());
                    if (photoData != null && photoData.getRank() != PhotoData.Rank.HAVE_NONE) {
                        Marker marker = entry.getValue().getMarker();
                        if (marker != null) {
                            marker.remove();
                        }

                        GuardianMarkersTask guardianMarkerTask = getObjectGraph().get(GuardianMarkersTask.class);
                        guardianMarkerTask.execute(guardian);
                    }
                }
            }
        }
    }

    /**
     * Brings guardian markers in line with a server list. Known guardians are moved or hidden, new
     * guardians with a location get a marker task and a placeholder, and guardians missing from
     * the list lose their markers. A null or empty list removes all markers.
     */
    public void updateGuardiansPositionsOnMap(List<GuardianWrapper> guardians) {
        // Following stops when no one is in the following list any more.
        if (followedMapGuardianPhone != null && alarmModel.isFollowingListEmpty()) {
            followedMapGuardianPhone = null;
            Log.d(TAG, "followGuardian updateGuardiansPositionsOnMap  followedMapGuardianPhone = null");
        }

        if (guardians != null && !guardians.isEmpty()) {
            for (GuardianWrapper guardian : guardians) {
                Location location = null;
                if (guardian.getLocation() != null) {
                    location = guardian.getLocation().toAndroidLocation();
                }

                if (guardianMarkerMap.containsKey(guardian.getPhoneNumber())) {
                    MarkerHolder markerHolder = guardianMarkerMap.get(guardian.getPhoneNumber());
                    // A placeholder whose marker is still being built is skipped; its position
                    // comes from the task's own result.
                    if (markerHolder == null || markerHolder.getMarker() == null) {
                        Log.d(TAG, guardian.getPhoneNumber() + " marker holder or marker is null");
                        continue;
                    }
                    Marker marker = markerHolder.getMarker();
                    // A guardian without a location keeps its marker but hidden, so it reappears
                    // in place when a location arrives.
                    if (location == null) {
                        Log.d(TAG, "guardian " + guardian.getPhoneNumber() + "is fake empty location, hide marker");
                        marker.setVisible(false);
                    } else {
                        //true location update is coming
                        try {
                            Log.d(TAG, "Updating Guardian latLng: " + guardian.getLocation().toString());
                            MarkerMetaInfo markerMetaInfo = markerMetaInfoUtils.buildMarkerMetaInfo(guardian);
                            marker.setTitle(markerMetaInfo.getTitle());
                            marker.setSnippet(markerMetaInfo.getSnippet());
                            marker.setVisible(true);
                            marker.setPosition(markerMetaInfo.getLatLng());
                        } catch (NoLocationException e) {
                            toastUtils.showToast("Guardian has no location");
                        }
                    }
                } else {
                    //need to create marker
                    if (location != null) {
                        if (isAttached && getMap() != null) {
                            GuardianMarkersTask guardianMarkerTask = getObjectGraph().get(GuardianMarkersTask.class);
                            guardianMarkerTask.execute(guardian);
                            // The placeholder stops repeated updates from starting a second marker
                            // task for the same guardian.
                            guardianMarkerMap.put(guardian.getPhoneNumber(), new MarkerHolder(null, null));
                        }
                    }
                }
                // Camera follows the tracked guardian while keeping the current zoom.
                // PhoneNumberUtils.compare with a null followed phone does not match a guardian
                // number here.
                if (location != null && PhoneNumberUtils.compare(followedMapGuardianPhone, guardian.getPhoneNumber())) {
                    LatLng locLatLng = MapHelper.toLatLng(location);
                    if (mMap != null) {
                        Log.d(TAG, "followGuardian animating guardian");
                        animateCamera(locLatLng, mMap.getCameraPosition().zoom);
                    }
                }
            }
            Map<String, GuardianWrapper> serverGuardiansMap = new HashMap<String, GuardianWrapper>();
            for (GuardianWrapper guardian : guardians) {
                serverGuardiansMap.put(guardian.getPhoneNumber(), guardian);
            }

            // Runs after the loop so guardians dropped from the server list lose their markers,
            // including placeholders.
            removeGuardiansFromMap(serverGuardiansMap);
        } else {
            //no guardian data from server

            Log.d(TAG, "remove all guardian markers from map");
            //remove all markers from Map
            for (MarkerHolder markerHolder : guardianMarkerMap.values()) {
                if (markerHolder.getMarker() != null) {
                    markerHolder.getMarker().remove();
                }
            }
            guardianMarkerMap.clear();
        }
    }

    private void animateCamera(LatLng locLatLng, float zoomLevel) {
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(locLatLng, zoomLevel));
    }

    private void animateCamera(CameraUpdate cameraUpdate) {
        mMap.animateCamera(cameraUpdate);
    }

    /**
     * Removes every entry whose phone is not a key of serverGuardiansMap. ConcurrentHashMap
     * iterators tolerate removal during iteration, so entries can be removed inside the loop.
     */
    public void removeGuardiansFromMap(Map<String, GuardianWrapper> serverGuardiansMap) {
        for (Map.Entry<String, MarkerHolder> entry : guardianMarkerMap.entrySet()) {
            if (!serverGuardiansMap.containsKey(entry.getKey())) {
                MarkerHolder markerHolder = entry.getValue();
                if (markerHolder != null && markerHolder.getMarker() != null) {
                    markerHolder.getMarker().remove();
                }
                guardianMarkerMap.remove(entry.getKey());
            }
        }
    }

    /**
     * Creates the own marker when it is missing, then moves it to the given location.
     */
    private void updateMyLocationMarker(Location myLastLocation) {
        if (mMyLocationMarker == null)
            addMyLocationMarker(myLastLocation);

        if (mMyLocationMarker != null) {
            mMyLocationMarker.setPosition(MapHelper.toLatLng(myLastLocation));
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        myLastLocation = location;
        updateMyLocationMarker(myLastLocation);

        if (alarmModel.getAppMode() == AppMode.ALARM||alarmModel.getAppMode() == AppMode.FOLLOW_ME) {
            String hash = alarmModel.getAppModeHash();
            Polyline polyline = polylineMap.get(hash);
            if (polyline != null) {
                List<LatLng> points = polyline.getPoints();
                points.add(new LatLng(location.getLatitude(), location.getLongitude()));
                polyline.setPoints(points);
            }
        }

        if ((alarmModel.getAppMode() == AppMode.ALARM || alarmModel.getAppMode() == AppMode.FOLLOW_ME) && isCenterOnSelf) {
            LatLng locLatLng = MapHelper.toLatLng(myLastLocation);
            animateCamera(locLatLng, mMap.getCameraPosition().zoom);
        }

        LatLng locLatLng = MapHelper.toLatLng(location);
        if (!firstLocationChange) {
            if (mMap != null) {
                animateCamera(locLatLng, DEFAULT_ZOOM_LEVEL);
            }
            firstLocationChange = true;
        }
    }

    /**
     * Does nothing without a location. An existing marker is kept unless the preference says the
     * profile picture changed; in that case it is removed, the flag is cleared, and a new marker
     * with a fresh icon is built. The new options are kept in myLocationOptions for state saving.
     */
    public void addMyLocationMarker(Location myLastLocation) {
        if (myLastLocation != null) {
            if (mMyLocationMarker != null && preferenceUtils.isMyMarkerPicRefreshRequired()) {
                mMyLocationMarker.remove();
                mMyLocationMarker = null;
                preferenceUtils.setMyMarkerPicRefreshRequired(false);
            } else if (mMyLocationMarker != null) {
                return;
            }

            BitmapDescriptor bitmapDescriptor = getMyMarkerImage();

            if (mMap != null) {
                myLocationOptions = new MarkerOptions()
                     .position(MapHelper.toLatLng(myLastLocation))
                     .title("Me")
                     .icon(bitmapDescriptor);
                mMyLocationMarker = mMap.addMarker(myLocationOptions);

            }
        }
    }

    /**
     * Builds the own-marker icon: the profile or Facebook picture, or the bundled default picture
     * given a white rounded border, combined with the "me" drawable.
     */
    private BitmapDescriptor getMyMarkerImage() {
        Bitmap profileBitmap = imageHelper.getProfileOrFacebookImage();
        if (profileBitmap == null) {
            // use the default one
            profileBitmap = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.guardian_profile_image);
            profileBitmap = imageHelper.getRoundedCornerBitmapWithBorder2(profileBitmap, Color.WHITE);
        }

        Bitmap youMarkerIcon = BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.bsafeyou_me);
        Bitmap combinedImg = imageHelper.combineImages(profileBitmap, youMarkerIcon);

        return BitmapDescriptorFactory.fromBitmap(combinedImg);
    }

    public void zoomInToMyLocation() {
        if (mMap != null && myLastLocation != null) {
            LatLng locLatLng = MapHelper.toLatLng(myLastLocation);
            animateCamera(locLatLng, DEFAULT_ZOOM_LEVEL);
        }
    }

    /**
     * Unlike zoomInToMyLocation, this pans with newLatLng and keeps the current zoom level.
     */
    public void zoomInToLocation(Location location) {
        if (mMap != null) {
            LatLng locLatLng = MapHelper.toLatLng(location);
            animateCamera(CameraUpdateFactory.newLatLng(locLatLng));
        }
    }

    /**
     * Any centre action stops following a guardian. centerOnMe also decides whether later location
     * updates in ALARM or FOLLOW_ME mode keep panning to the user.
     */
    public void onCenterMarkersClick(boolean centerOnMe) {
        followedMapGuardianPhone = null;
        isCenterOnSelf = centerOnMe;
        if (centerOnMe) {
            centerMeOnMap();

            if (mMyLocationMarker != null) {
                mMyLocationMarker.showInfoWindow();
            }
        } else {
            centerGuardiansOnMap();
        }
    }

    public void centerMeOnMap() {
        if (mMap != null && myLastLocation != null) {
            LatLng locLatLng = MapHelper.toLatLng(myLastLocation);
            animateCamera(locLatLng, DEFAULT_ZOOM_LEVEL);
        } else {
            //display toast says no location available
            toastUtils.showToast(R.string.unable_to_get_location, true);
        }
    }

    /**
     * Fits the camera to every guardian marker plus the own marker. Placeholders are skipped. It
     * returns false, without moving, when the map or marker map is null, when the fragment is
     * detached, or when there is no point to include, because LatLngBounds.Builder.build fails on
     * an empty builder.
     */
    public boolean centerGuardiansOnMap() {
        if (mMap != null && guardianMarkerMap != null) {
            Collection<MarkerHolder> markers = guardianMarkerMap.values();
            boolean pointsAddded = false;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (MarkerHolder markerHolder : markers) {
                if (markerHolder != null && markerHolder.getMarker() != null) {
                    builder.include(markerHolder.getMarker().getPosition());
                    pointsAddded = true;
                }
            }
            if (mMyLocationMarker != null) {
                builder.include(mMyLocationMarker.getPosition());
                pointsAddded = true;
            }
            if (!isDetached() && pointsAddded) {
                // The padding keeps markers away from the screen edges: 20% of the shorter side,
                // for example 216 px on a 1080 x 1920 display.
                int padding = mapPaddingBuilder.padding(getActivity());
                LatLngBounds bounds = builder.build();
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                animateCamera(cu);
                return true;
            }
        }
        return false;
    }

    public static class MapPaddingBuilder {
        @SuppressLint("NewApi")
        public int padding(Activity activity) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            int width, height;
            if (android.os.Build.VERSION.SDK_INT < 13) {
                //noinspection deprecation
                width = display.getWidth();
                //noinspection deprecation
                height = display.getHeight();
            } else {
                Point size = new Point();
                display.getSize(size);
                width = size.x;
                height = size.y;
            }
            // The cast truncates; for example min(720, 1280) * 0.20 = 144.0 gives 144.
            int paddingInPixels = (int) (Math.min(width, height) * 0.20);
            Log.d(TAG, "paddingInPixels=" + paddingInPixels);
            return paddingInPixels;
        }
    }

    /**
     *
     * @see com.google.android.gms.maps.GoogleMap#addMarker(com.google.android.gms.maps.model.MarkerOptions)
     *
     * @throws MapMarkerException
     */
    private Marker addMarker(MarkerOptions options) throws MapMarkerException {
        try {
            return mMap.addMarker(options);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Could not add marker to map");
            throw new MapMarkerException(e);
        }
    }


    /**
     * Starts tracking the first guardian in the following list whose number matches phoneWatching
     * loosely. The stored number is the one from the following list, and it is used by later
     * position updates to pan the camera. No match leaves the current tracking unchanged.
     */
    public void followGuardian(String phoneWatching) {
        for (Watch watch : alarmModel.getFollowingList()) {
            String phone = watch.getContact().getPhoneNumber();
            if (PhoneNumberUtils.compare(phone, phoneWatching)) {
                followedMapGuardianPhone = phone;
                // The info window is opened only for a marker that is already built and visible;
                // placeholders and hidden markers are skipped.
                if (guardianMarkerMap.containsKey(phone)) {
                    MarkerHolder holder = guardianMarkerMap.get(phone);
                    if (holder.getMarker() != null) {
                        if (holder.getMarker().isVisible()) {
                            guardianMarkerMap.get(phone).getMarker().showInfoWindow();
                        }
                    }
                }
                Log.d(TAG, "followGuardian followedMapGuardianPhone =  " + followedMapGuardianPhone);
                break;
            }
        }
    }

    public Location getMyLastLocation() {
        return myLastLocation;
    }

    public Map<String, MarkerHolder> getGuardianMarkerMap() {
        return guardianMarkerMap;
    }

    /**
     * Inner class, so it can use the fragment's object graph.
     */
    public class MyContentObserver extends ContentObserver {
        public MyContentObserver(Handler handler) {
            super(handler);
        }

        /**
         * Any change under the location content URI reloads the tracks with LocationTask;
         * locationsEvent handles the LocationTask.LocationsEvent type.
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.d(TAG, "Uri=" + uri);
            LocationTask locationTask = getObjectGraph().get(LocationTask.class);
            locationTask.execute();
        }
    }

    public boolean isMapLoaded() {
        return mapLoaded;
    }

    public void setJobListener(IJobListener jobListener) {
        this.jobListener = jobListener;
    }

    /**
     * Switches map type by zoom: satellite when zoom is more than 3 below the maximum, normal
     * otherwise. For example, with a maximum of 21, zoom 18.5 gives satellite and 18 gives normal.
     * setMapType is called only when the type actually changes.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        if (mMap == null) {
            Log.e(TAG, "onCameraChange, map is null");
        } else {
            float zoom = position.zoom;
            int currentMapType = mMap.getMapType();
            int i;
            if (zoom > mMap.getMaxZoomLevel() - 3) { // switch to satellite imagery when zoomed in close
                i = GoogleMap.MAP_TYPE_SATELLITE;
            } else {
                i = GoogleMap.MAP_TYPE_NORMAL;
            }
            if (currentMapType != i) {
                mMap.setMapType(i);
            }
        }
    }


    /**
     * Wraps the map view so touches can be inspected before the map handles them.
     */
    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                // A drag means the user took control, so following a guardian and centring on self
                // both stop until a centre or follow action sets them again.
                case MotionEvent.ACTION_MOVE:
                    Log.d(TAG, "followGuardian MotionEvent.ACTION_MOVE");
                    followedMapGuardianPhone = null;
                    isCenterOnSelf = false;
                    break;
                default:
                    break;
            }
            // The event is always passed on, so the map still pans and zooms normally.
            return super.dispatchTouchEvent(event);
        }
    }
}
