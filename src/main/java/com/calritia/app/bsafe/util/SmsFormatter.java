package com.calritia.app.bsafe.util;

import android.content.Context;
import android.location.Location;

import com.calritia.app.bsafe.R;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Texts of the SMS the app sends: the SOS start message with a map link to the last known
 * position, and the map link itself.
 */
public class SmsFormatter {

    static final String GOOGLE_MAPS_URL = "http://maps.google.com/maps?q=";

    private final Context mContext;

    @Inject
    public SmsFormatter(Context context) {
        mContext = context;
    }

    /** A number as it is written into a message: digits and a leading '+', nothing else. */
    public static String encodeNumber(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (Character.isDigit(c) || (c == '+' && sb.length() == 0)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Without a location the link is left out (an empty argument). */
    public String getFirstSms(Location location, long timeMillis) {
        String link = location == null ? "" : getGoogleMapsUrl(location);
        return mContext.getString(R.string.sos_sms_start, link);
    }

    public String getGoogleMapsUrl(Location location) {
        if (location == null) {
            return "";
        }
        return GOOGLE_MAPS_URL + String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude());
    }
}
