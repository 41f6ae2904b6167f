/*
 * Turns a guardian's last known location into the title, snippet and position of a map marker,
 * then into MarkerOptions carrying a supplied icon. The injected 24-hour flag picks the time
 * pattern, and StringsUtils fills the caption resource with that time and the accuracy.
 */
package com.calritia.app.bsafe.util;

import android.location.Location;
import android.text.format.DateFormat;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.beans.MarkerMetaInfo;
import com.calritia.app.bsafe.domain.GuardianWrapper;
import com.calritia.app.bsafe.exceptions.NoLocationException;
import com.calritia.app.bsafe.module.BsafeModule;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MarkerMetaInfoUtils {

    private boolean is24HourFormat;
    private StringsUtils stringsUtils;

    @Inject
    public MarkerMetaInfoUtils(@BsafeModule.Is24HourFormat boolean is24HourFormat, StringsUtils stringsUtils) {
        this.is24HourFormat = is24HourFormat;
        this.stringsUtils = stringsUtils;
    }

    public MarkerMetaInfo buildMarkerMetaInfo(GuardianWrapper guardian) throws NoLocationException {

        Date trackingDate = guardian.getLocation() != null ? guardian.getLocation().getLocationTime() : null;
        Location androidLocation = guardian.getLocation() != null ? guardian.getLocation().toAndroidLocation() : null;

        // Thrown when the guardian has no location or it yields no Android Location, so callers
        // must handle guardians without a fix.
        if (androidLocation == null) {
            throw new NoLocationException(guardian);
        }

        CharSequence lastSeenFormatted;

        if (is24HourFormat) {
            // In an English locale, 3 March at 14:05 gives "Mar, 03 14:05".
            lastSeenFormatted = DateFormat.format("MMM, dd kk:mm", trackingDate);
        } else {
            // Locale.US keeps the month name and AM/PM marker in English, so the same time gives
            // "Mar, 03 02:05 PM".
            SimpleDateFormat sdf = new SimpleDateFormat("MMM, dd hh:mm aa", Locale.US);
            lastSeenFormatted = sdf.format(trackingDate);
        }

        // The accuracy is cast to int, so 12.7 meters appears as 12.
        String snippet = stringsUtils.getString(R.string.map_guardian_caption,
                lastSeenFormatted, (int) androidLocation.getAccuracy());

        return new MarkerMetaInfo(snippet, guardian.getName(), MapHelper.toLatLng(androidLocation));


    }

    public MarkerOptions buildMarkerOptions(GuardianWrapper guardian, BitmapDescriptor bitmapDescriptor) throws NoLocationException {
        // A NoLocationException propagates from here before any MarkerOptions is created.
        MarkerMetaInfo markerMetaInfo = buildMarkerMetaInfo(guardian);
        return new MarkerOptions()
                .position(markerMetaInfo.getLatLng())
                .snippet(markerMetaInfo.getSnippet())
                .title(markerMetaInfo.getTitle())
                .icon(bitmapDescriptor);
    }
}
