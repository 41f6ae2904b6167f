package com.calritia.app.bsafe.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

/**
 * Writes a String-keyed map of Parcelables into a Parcel, and reads it back in the same order.
 */
public final class ParcelUtils {

    private ParcelUtils() {
    }

    public static <V extends Parcelable> void writeMap(Map<String, V> map, Parcel dest) {
        dest.writeInt(map.size());
        for (Map.Entry<String, V> entry : map.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), 0);
        }
    }

    /** The entries are added to the given map. */
    public static <V extends Parcelable> void readMap(Map<String, V> map, Parcel parcel, Class<V> valueClass) {
        int size = parcel.readInt();
        for (int i = 0; i < size; i++) {
            String key = parcel.readString();
            V value = parcel.readParcelable(valueClass.getClassLoader());
            map.put(key, value);
        }
    }
}
